package Controller;

import Core.Translator;
import Graphics.GUI;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Starts belviTor-1: builds the window and gives every button and menu item its handler.
 */
public class Controller {
    private final GUI gui;
    private final Translator translator = new Translator();

    public Controller(GUI gui) {
        this.gui = gui;
        gui.setCompileHandler(e -> translate());
    }

    /**
     * Translate & Load: on success the control store is listed and loaded and the machine starts
     * over; otherwise malOutput shows the errors and nothing changes.
     */
    private void translate() {
        if (!translator.translate(gui.getMalTxt())) {
            gui.setMalOutput(String.join("\n", translator.getErrors()));
            return;
        }
        String[] store = translator.getControlStore();
        List<String> entries = new ArrayList<>();
        for (int address = 0; address < store.length; address++) {
            if (store[address] != null) {
                entries.add(String.format("%-4d %s  %s", address, store[address], translator.getSource(address)));
            }
        }
        gui.setCtrlStoreList(entries.toArray(new String[0]));
        gui.setMalOutput(translator.getCount() + " microinstructions loaded");
        reset();
    }

    /**
     * Brings the machine and the window back to the start state of the loaded program.
     */
    private void reset() {
        gui.setMpc("000000000");
        gui.setBeginText("Start");
        gui.setBeginEnabled(true);
        gui.setSubCycleEnabled(true);
        gui.setHaltEnabled(false);
        gui.setResetEnabled(true);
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
