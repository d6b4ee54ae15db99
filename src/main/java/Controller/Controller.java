package Controller;

import Graphics.GUI;

import javax.swing.SwingUtilities;

/**
 * Starts belviTor-1: builds the window and gives every button and menu item its handler.
 */
public class Controller {
    private final GUI gui;

    public Controller(GUI gui) {
        this.gui = gui;
    }

    /**
     * Builds the window on the Swing thread, joins it to a new controller and shows it.
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            GUI gui = new GUI();
            new Controller(gui);
            gui.setVisible(true);
        });
    }
}
