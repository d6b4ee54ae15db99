/*
 * Connects the GUI window to a Translator and a Mic1 and drives both from Swing events. Translate
 * & Load turns the MAL text into a control store, loads it into the machine and resets it. Each
 * subcycle comes from the Subcycle button, or from every second tick of the GUI timer while
 * running is set. It asks Mic1 for the next of five subcycles and copies the resulting MIR, flags,
 * registers, memory lines and MPC into the window. start, stop, end and reset share the running
 * flag, the tick count and the buttons' enabled states, and keep the buttons in line with what the
 * machine can still do. The menu loads and saves programs, edits initial memory and registers
 * through text dialogs parsed here, and shows help.
 */
package Controller;

import Core.Mic1;
import Core.Translator;
import Graphics.GUI;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Starts belviTor-1: builds the window and gives every button and menu item its handler.
 */
public class Controller {
    static final String VERSION = "1.0";
    /**
     * Help text for the Syntax menu item; it describes what Translator accepts, so the two must
     * change together.
     */
    static final String SYNTAX = "One microinstruction per line. Blank lines and // comments are ignored.\n"
        + "A line may start with a label: name:   (a letter, then letters, digits, _)\n"
        + "Statements on a line are separated by ;\n\n"
        + "Assignment: targets = expression, e.g.  MAR = SP = SP - 1\n"
        + "    targets: H OPC TOS CPP LV SP PC MDR MAR, or N and Z to set only the flags\n"
        + "    A is H; B is one of MDR PC MBR MBRU SP LV CPP TOS OPC\n"
        + "    expressions: H   B   NOT H   NOT B   H + B   H + B + 1   H + 1   B + 1\n"
        + "                 B - H   B - 1   -H   H AND B   H OR B   0   1   -1\n"
        + "    (H + B, H + B + 1, H AND B and H OR B may also be written with B first)\n"
        + "    an expression may end in << 8 or >> 1\n"
        + "Memory: rd   wr   fetch\n"
        + "Jumps: goto label   goto (MBR)\n"
        + "    if (N) goto L1; else goto L2     if (Z) goto L1; else goto L2\n"
        + "    (L1 is placed at the address of L2 + 256)\n"
        + "Without a goto the next line follows; after the last line the program ends.";
    private final GUI gui;
    private final Translator translator = new Translator();
    private final Mic1 mic1 = new Mic1();
    /**
     * The colour that lights the memory arrows, GUI's on colour.
     */
    private Color onColor = Color.RED;
    /**
     * Set by start and cleared by stop, end and reset; the timer listener steps the machine only
     * while it is true.
     */
    private boolean running;
    /**
     * Counts timer ticks since start, so the first subcycle comes on the second tick and then on
     * every second one after.
     */
    private int ticks;
    /**
     * One chooser serves both Load and Save as, so each dialog opens in the folder the other last
     * used.
     */
    private final JFileChooser chooser = new JFileChooser();
    /**
     * The file last loaded or saved, which Save writes to.
     */
    private File file;

    /**
     * Binds each button to one private method here; the menu items all share menu, which tells
     * them apart by their text.
     */
    public Controller(GUI gui) {
        this.gui = gui;
        gui.setCompileHandler(e -> translate());
        gui.setSubCycleHandler(e -> subCycle());
        gui.setBeginHandler(e -> start());
        gui.setHaltHandler(e -> stop());
        gui.setResetHandler(e -> reset());
        gui.setMenuHandler(this::menu);
        // While running, every second blink tick does the next subcycle.
        gui.timer.addActionListener(e -> {
            // The && evaluates ++ticks only while running, so after start the ticks go 1 (skip), 2
            // (step), 3 (skip), 4 (step).
            if (running && ++ticks % 2 == 0) {
                subCycle();
            }
        });
    }

    /**
     * Tells the menu items apart by their text.
     */
    private void menu(ActionEvent e) {
        switch (e.getActionCommand()) {
            case "Load Program":
                if (chooser.showOpenDialog(gui) == JFileChooser.APPROVE_OPTION) {
                    try {
                        gui.microProgram.setText(Files.readString(chooser.getSelectedFile().toPath()));
                        // file is recorded only after the read succeeds, so a failed load leaves
                        // Save writing to the previous file.
                        file = chooser.getSelectedFile();
                    } catch (IOException ex) {
                        error("Cannot read " + chooser.getSelectedFile() + ": " + ex);
                    }
                }
                break;
            case "Save":
                if (file != null) {
                    save(file);
                    break;
                }
                // With no file yet, Save is Save as.
            case "Save as":
                if (chooser.showSaveDialog(gui) == JFileChooser.APPROVE_OPTION) {
                    save(chooser.getSelectedFile());
                }
                break;
            case "Exit":
                // Closing goes through a WINDOW_CLOSING event, so the window's own close handling
                // runs, as for the title bar's close button.
                gui.dispatchEvent(new WindowEvent(gui, WindowEvent.WINDOW_CLOSING));
                break;
            case "Color Blindness":
                // The item is a toggle; the colour is kept in onColor because subCycle lights the
                // memory arrows with it later.
                onColor = ((AbstractButton) e.getSource()).isSelected() ? Color.MAGENTA : Color.RED;
                gui.setOnColor(onColor);
                break;
            case "Syntax":
                JOptionPane.showMessageDialog(gui, SYNTAX, "Syntax", JOptionPane.INFORMATION_MESSAGE);
                break;
            case "About":
                JOptionPane.showMessageDialog(gui, "belviTor-1 " + VERSION + "\nA simulator of the MIC-1 "
                    + "microarchitecture: write a microprogram in MAL, translate and load it,\nthen run it "
                    + "or step it subcycle by subcycle and watch the data path, registers, MIR, MPC and clock.",
                    "About", JOptionPane.INFORMATION_MESSAGE);
                break;
            case "Changelog":
                JOptionPane.showMessageDialog(gui, "belviTor-1 version " + VERSION + "\n"
                    + "- MAL translator into the 512-word control store\n"
                    + "- the MIC-1 data path, run or stepped subcycle by subcycle, with MIR, MPC and clock\n"
                    + "- initial memory and registers, memory view\n"
                    + "- load and save of microprograms, colours for red-green colour blindness",
                    "Changelog", JOptionPane.INFORMATION_MESSAGE);
                break;
            case "Memory":
                // Lists the initial, not the current, memory in the form parseMemory reads, so OK
                // with no edits sets the same words again.
                JTextArea memory = new JTextArea(memoryText(mic1.getInitialMemory()), 20, 24);
                if (JOptionPane.showConfirmDialog(gui, new JScrollPane(memory), "Initialize Memory",
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
                    try {
                        // A bad line throws before setInitialMemory runs, so both initial and
                        // current memory stay as they were.
                        mic1.setInitialMemory(parseMemory(memory.getText()));
                    } catch (IllegalArgumentException ex) {
                        error(ex.getMessage());
                    }
                }
                break;
            case "Registers":
                initializeRegisters();
                break;
            case "Memory Content":
                // The current words, which the running program may have written with wr; shown
                // read-only.
                JTextArea content = new JTextArea(memoryText(mic1.getMemory()), 20, 24);
                content.setEditable(false);
                JOptionPane.showMessageDialog(gui, new JScrollPane(content), "Memory Content", JOptionPane.PLAIN_MESSAGE);
                break;
            default:
                break;
        }
    }

    /**
     * A dialog with one field per register; OK sets the initial values and shows them at once.
     */
    private void initializeRegisters() {
        // Zero rows and two columns give one row per register: its name, then its field.
        JPanel panel = new JPanel(new GridLayout(0, 2, 6, 4));
        JTextField[] fields = new JTextField[Mic1.REGISTERS.length];
        int[] values = mic1.getInitialRegisters();
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new JTextField(String.valueOf(values[i]), 10);
            panel.add(new JLabel(Mic1.REGISTERS[i]));
            panel.add(fields[i]);
        }
        if (JOptionPane.showConfirmDialog(gui, panel, "Initialize Registers", JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            String[] texts = new String[fields.length];
            for (int i = 0; i < fields.length; i++) {
                texts[i] = fields[i].getText();
            }
            try {
                // Every field is parsed before anything is set, so one bad field leaves all
                // registers unchanged. showRegisters is needed because setInitialRegisters also
                // changes the live registers.
                mic1.setInitialRegisters(parseRegisters(texts));
                showRegisters();
            } catch (IllegalArgumentException ex) {
                error(ex.getMessage());
            }
        }
    }

    /**
     * The non-zero words, one "address value" a line.
     */
    static String memoryText(int[] words) {
        StringBuilder text = new StringBuilder();
        for (int address = 0; address < words.length; address++) {
            // Zero words are left out, so all-zero memory gives empty text, and parseMemory puts 0
            // back at every missing address; e.g. word 5 holding 7 gives the line "5 7".
            if (words[address] != 0) {
                text.append(address).append(' ').append(words[address]).append('\n');
            }
        }
        return text.toString();
    }

    /**
     * Reads lines "address value", decimal or 0x hex, into the words of memory; the others are 0.
     * A bad line throws IllegalArgumentException that names it.
     */
    static int[] parseMemory(String text) {
        int[] words = new int[Mic1.MEMORY_SIZE];
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            // Lines are counted from 1, blank ones included, so the number matches the row in the
            // text area.
            String where = "line " + (i + 1) + ": ";
            if (line.isEmpty()) {
                continue;
            }
            String[] parts = line.split("\\s+");
            if (parts.length != 2) {
                throw new IllegalArgumentException(where + "not an address and a value: " + line);
            }
            int address = number(parts[0], where);
            // Valid addresses run from 0 to MEMORY_SIZE - 1.
            if (address < 0 || address >= words.length) {
                throw new IllegalArgumentException(where + "address " + address + " is outside memory");
            }
            // A repeated address is not an error; the later line overwrites the earlier one.
            words[address] = number(parts[1], where);
        }
        return words;
    }

    /**
     * Reads the values of the registers, in the order of Mic1.REGISTERS.
     */
    static int[] parseRegisters(String[] texts) {
        int[] values = new int[texts.length];
        for (int i = 0; i < texts.length; i++) {
            // The register's name starts the message, e.g. "PC: not a number: x"; texts may not be
            // longer than REGISTERS.
            values[i] = number(texts[i].trim(), Mic1.REGISTERS[i] + ": ");
        }
        return values;
    }

    /**
     * A decimal number, or a hex one after 0x; otherwise IllegalArgumentException, its message
     * starting with where.
     */
    private static int number(String text, String where) {
        try {
            if (text.startsWith("0x") || text.startsWith("0X")) {
                // Hex is read unsigned, so all 32 bits can be written: 0xFFFFFFFF gives -1, while
                // a decimal number must lie within int's range.
                return Integer.parseUnsignedInt(text.substring(2), 16);
            }
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(where + "not a number: " + text);
        }
    }

    private void save(File target) {
        try {
            Files.writeString(target.toPath(), gui.getMalTxt());
            // file changes only after a successful write, so a failed Save as leaves Save pointing
            // at the old file.
            file = target;
        } catch (IOException ex) {
            error("Cannot write " + target + ": " + ex);
        }
    }

    private void error(String message) {
        JOptionPane.showMessageDialog(gui, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Translate & Load: on success the control store is listed and loaded and the machine starts
     * over; otherwise malOutput shows the errors and nothing changes.
     */
    private void translate() {
        // On failure the loaded store, the machine and the listing stay as they were; only the
        // output area changes.
        if (!translator.translate(gui.getMalTxt())) {
            gui.setMalOutput(String.join("\n", translator.getErrors()));
            return;
        }
        String[] store = translator.getControlStore();
        List<String> entries = new ArrayList<>();
        for (int address = 0; address < store.length; address++) {
            if (store[address] != null) {
                // Only placed addresses are listed, each as its address left-aligned in four
                // columns, its 36-character word and its source line.
                entries.add(String.format("%-4d %s  %s", address, store[address], translator.getSource(address)));
            }
        }
        gui.setCtrlStoreList(entries.toArray(new String[0]));
        gui.setMalOutput(translator.getCount() + " microinstructions loaded");
        // load already resets the machine; reset here also brings the window back to MPC 0 and the
        // initial registers.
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
            // A rd, wr or fetch outside memory lands here and ends the run; MPC stays where it
            // was, so only Reset goes on.
            sub = mic1.subCycle();
        } catch (IllegalStateException e) {
            end("Stopped: " + e.getMessage());
            return;
        }
        // Subcycle 1 is when MIR is loaded from the control store, so the MIR display changes only
        // here.
        if (sub == 1) {
            gui.setMirContent(mic1.getMir());
            gui.firstSubCycle();
        } else if (sub == 2) {
            gui.secondSubCycle();
        } else if (sub == 3) {
            gui.thirdSubCycle();
        } else if (sub == 4) {
            // The C bus writes and the N and Z flags change in subcycle 4, so registers and
            // flip-flops are shown here.
            gui.fourthSubCycle();
            showRegisters();
            gui.setFlipFlop1(mic1.isN());
            gui.setFlipFlop2(mic1.isZ());
        } else {
            gui.fifthSubCycle();
            // Subcycle 5 does the memory operations, which can change MDR or MBR, so the registers
            // are shown again.
            showRegisters();
            String mir = mic1.getMir();
            // Characters 29 to 31 of MIR are WRITE, READ and FETCH, in Translator's bit order.
            boolean write = mir.charAt(29) == '1';
            boolean read = mir.charAt(30) == '1';
            boolean fetch = mir.charAt(31) == '1';
            gui.setWrRadio(write);
            gui.setRdRadio(read);
            gui.setFetchRadio(fetch);
            // rd and wr use MAR and MDR, and fetch uses PC and MBR, so only the arrows in use
            // light up.
            if (write || read) {
                gui.setMemoryColor(GUI.Memory.MAR, onColor);
                gui.setMemoryColor(GUI.Memory.MDR, onColor);
            }
            if (fetch) {
                gui.setMemoryColor(GUI.Memory.PC, onColor);
                gui.setMemoryColor(GUI.Memory.MBR, onColor);
            }
            // MPC is shown in 9 bits, the width of an address in the 512-word control store.
            gui.setMpc(Translator.binary(mic1.getMpc(), 9));
            // The run ends once the new MPC points at an address holding no microinstruction, such
            // as the one after the last line.
            if (mic1.hasEnded()) {
                end("The program ended at address " + mic1.getMpc() + ".");
            }
        }
        gui.setClockSubCycle(sub);
    }

    /**
     * Leaves the machine alone, so after stop the run resumes at the next subcycle; only the tick
     * count starts again from 0.
     */
    private void start() {
        running = true;
        ticks = 0;
        gui.setBeginEnabled(false);
        gui.setSubCycleEnabled(false);
        gui.setHaltEnabled(true);
    }

    private void stop() {
        running = false;
        // Begin now reads Resume, since start continues from the current subcycle rather than from
        // the beginning.
        gui.setBeginText("Resume");
        gui.setBeginEnabled(true);
        gui.setSubCycleEnabled(true);
        gui.setHaltEnabled(false);
    }

    /**
     * Stops at the end of the program or at an error; only Reset is left.
     */
    private void end(String message) {
        // Unlike stop, this also disables Begin and Subcycle, because the machine cannot go
        // further without Reset.
        running = false;
        gui.setMalOutput(message);
        gui.setBeginEnabled(false);
        gui.setSubCycleEnabled(false);
        gui.setHaltEnabled(false);
    }

    /**
     * Each register is read by its name in Mic1.REGISTERS; MBR comes back from 0 to 255.
     */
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
        // Cleared first, so no timer tick steps the machine after the reset.
        running = false;
        mic1.reset();
        showRegisters();
        gui.setMirContent(mic1.getMir());
        // mic1.reset clears N, Z and the MIR, but their displays change only in subcycles 1, 4 and
        // 5, so they are cleared here by hand.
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
