package Controller;

import Core.Mic1;
import Core.Translator;
import Graphics.GUI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Starts belviTor-1: builds the window and gives every button and menu item its handler.
 */
public class Controller {
    private final GUI gui;
    private final Translator translator = new Translator();
    private final Mic1 mic1 = new Mic1();
    /**
     * The colour that lights the memory arrows, GUI's on colour.
     */
    private Color onColor = Color.RED;
    private boolean running;
    private int ticks;

    public Controller(GUI gui) {
        this.gui = gui;
        gui.setCompileHandler(e -> translate());
        gui.setSubCycleHandler(e -> subCycle());
        gui.setBeginHandler(e -> start());
        gui.setHaltHandler(e -> stop());
        gui.setResetHandler(e -> reset());
        // While running, every second blink tick does the next subcycle.
        gui.timer.addActionListener(e -> {
            if (running && ++ticks % 2 == 0) {
                subCycle();
            }
        });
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
        mic1.load(store);
        reset();
        gui.timer.restart();
    }

    /**
     * Does the next subcycle of the machine and shows it.
     */
    private void subCycle() {
        int sub;
        try {
            sub = mic1.subCycle();
        } catch (IllegalStateException e) {
            end("Stopped: " + e.getMessage());
            return;
        }
        if (sub == 1) {
            gui.setMirContent(mic1.getMir());
            gui.firstSubCycle();
        } else if (sub == 2) {
            gui.secondSubCycle();
        } else if (sub == 3) {
            gui.thirdSubCycle();
        } else if (sub == 4) {
            gui.fourthSubCycle();
            showRegisters();
            gui.setFlipFlop1(mic1.isN());
            gui.setFlipFlop2(mic1.isZ());
        } else {
            gui.fifthSubCycle();
            showRegisters();
            String mir = mic1.getMir();
            gui.setWrRadio(mir.charAt(29) == '1');
            gui.setRdRadio(mir.charAt(30) == '1');
            gui.setFetchRadio(mir.charAt(31) == '1');
            if (mir.charAt(29) == '1' || mir.charAt(30) == '1') {
                gui.setMemoryColor(GUI.Memory.MAR, onColor);
                gui.setMemoryColor(GUI.Memory.MDR, onColor);
            }
            if (mir.charAt(31) == '1') {
                gui.setMemoryColor(GUI.Memory.PC, onColor);
                gui.setMemoryColor(GUI.Memory.MBR, onColor);
            }
            gui.setMpc(Translator.binary(mic1.getMpc(), 9));
            if (mic1.hasEnded()) {
                end("The program ended at address " + mic1.getMpc() + ".");
            }
        }
        gui.setClockSubCycle(sub);
    }

    private void start() {
        running = true;
        ticks = 0;
        gui.setBeginEnabled(false);
        gui.setSubCycleEnabled(false);
        gui.setHaltEnabled(true);
    }

    private void stop() {
        running = false;
        gui.setBeginText("Resume");
        gui.setBeginEnabled(true);
        gui.setSubCycleEnabled(true);
        gui.setHaltEnabled(false);
    }

    /**
     * Stops at the end of the program or at an error; only Reset is left.
     */
    private void end(String message) {
        running = false;
        gui.setMalOutput(message);
        gui.setBeginEnabled(false);
        gui.setSubCycleEnabled(false);
        gui.setHaltEnabled(false);
    }

    private void showRegisters() {
        gui.setMar(mic1.get("MAR"));
        gui.setMdr(mic1.get("MDR"));
        gui.setPc(mic1.get("PC"));
        gui.setMbr(mic1.get("MBR"));
        gui.setSp(mic1.get("SP"));
        gui.setLv(mic1.get("LV"));
        gui.setCpp(mic1.get("CPP"));
        gui.setTos(mic1.get("TOS"));
        gui.setOpc(mic1.get("OPC"));
        gui.setH(mic1.get("H"));
    }

    /**
     * Brings the machine and the window back to the start state of the loaded program.
     */
    private void reset() {
        running = false;
        mic1.reset();
        showRegisters();
        gui.setMirContent(mic1.getMir());
        gui.setFlipFlop1(false);
        gui.setFlipFlop2(false);
        gui.setRdRadio(false);
        gui.setWrRadio(false);
        gui.setFetchRadio(false);
        gui.taskP.resetColors();
        gui.resetCircuit();
        // The clock adds 2, which gives its first interval, as at start.
        gui.setClockSubCycle(-1);
        gui.setMpc(Translator.binary(mic1.getMpc(), 9));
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
