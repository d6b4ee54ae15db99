/*
 * Exercises the menu bar: saving and loading a program through a file chooser, the colour-blind
 * blink, the help dialogs, Exit, and the Initialize dialogs that seed memory and registers, along
 * with the parsers behind them. Items that open a modal dialog are clicked later through
 * Ui.clickLater, and the test thread then finds the dialog with Ui.showing and answers it. A click
 * made with invokeAndWait would not return while the modal dialog stays open. Each test gets its
 * own window and a temporary directory for files.
 */
package Controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Graphics.Animation.Circuit;
import Graphics.GUI;

import java.awt.Color;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuTest {

    private final GUI gui;

    @TempDir
    Path dir;

    MenuTest() throws Exception {
        gui = Ui.newWindow();
    }

    @AfterEach
    void close() throws Exception {
        Ui.close(gui);
    }

    private void clickLater(String item) throws Exception {
        Ui.clickLater(Ui.onEdt(() -> Ui.menuItem(gui, item)));
    }

    private void choose(File file) throws Exception {
        JFileChooser chooser = Ui.showing(JFileChooser.class);
        Ui.run(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    /**
     * The text of the message dialog now open, which is then closed with OK.
     */
    private String dialogText() throws Exception {
        JOptionPane pane = Ui.showing(JOptionPane.class);
        String text = Ui.onEdt(() -> pane.getMessage().toString());
        Ui.run(() -> Ui.button(pane, "OK").doClick());
        // Waiting for the pane to close keeps a later Ui.showing from finding this same dialog
        // again.
        Ui.waitFor(() -> !pane.isShowing());
        return text;
    }

    private String program() throws Exception {
        return Ui.onEdt(gui::getMalTxt);
    }

    @Test
    void saveAsLoadAndSaveToTheRememberedFile() throws Exception {
        File file = dir.resolve("prog.mal").toFile();
        Ui.run(() -> gui.microProgram.setText("H = 1\nTOS = H"));
        // With no file remembered yet, Save asks for one through the chooser. The write can finish
        // after choose returns, hence the wait for the file.
        clickLater("Save");
        choose(file);
        Ui.waitFor(file::exists);
        Ui.run(() -> gui.microProgram.setText(""));
        clickLater("Load Program");
        choose(file);
        Ui.waitFor(() -> !gui.getMalTxt().isEmpty());
        assertEquals("H = 1\nTOS = H", program());

        // The file is now remembered, so Save opens no chooser and can be clicked directly. The
        // file is read as soon as the click returns.
        Ui.run(() -> {
            gui.microProgram.setText("H = 0");
            Ui.menuItem(gui, "Save").doClick();
        });
        assertEquals("H = 0", Files.readString(file.toPath()));
    }

    @Test
    void aFileThatCannotBeReadIsReportedAndChangesNothing() throws Exception {
        Ui.run(() -> gui.microProgram.setText("H = 1"));
        clickLater("Load Program");
        choose(dir.resolve("missing.mal").toFile());
        assertTrue(dialogText().startsWith("Cannot read"));
        assertEquals("H = 1", program());
    }

    @Test
    void colorBlindnessChangesWhatTheBlinkTimerLights() throws Exception {
        Circuit circuit = Ui.onEdt(() -> Ui.find(gui, Circuit.class, c -> true));
        Ui.run(() -> {
            gui.microProgram.setText("H = 1");
            Ui.button(gui, "Translate & Load").doClick();
            gui.timer.stop();
            Ui.menuItem(gui, "Color Blindness").doClick();
            Ui.button(gui, "SubCycle").doClick();
        });
        assertEquals(Color.MAGENTA, Ui.onEdt(() -> circuit.getLColor(26)));
        Ui.run(() -> gui.taskP.actionPerformed(null));
        assertEquals(Color.BLACK, Ui.onEdt(() -> circuit.getLColor(26)));
        Ui.run(() -> {
            Ui.menuItem(gui, "Color Blindness").doClick();
            gui.taskP.actionPerformed(null);
        });
        assertEquals(Color.RED, Ui.onEdt(() -> circuit.getLColor(26)));
    }

    @Test
    void helpItemsShowTheirTexts() throws Exception {
        clickLater("Syntax");
        assertTrue(dialogText().contains("if (N) goto L1; else goto L2"));
        clickLater("About");
        assertTrue(dialogText().contains("MIC-1"));
        clickLater("Changelog");
        assertTrue(dialogText().contains("version " + Controller.VERSION));
    }

    @Test
    void exitClosesTheWindow() throws Exception {
        Ui.run(() -> {
            // With the close operation set to dispose, Exit leaves the window no longer
            // displayable.
            gui.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            Ui.menuItem(gui, "Exit").doClick();
        });
        assertFalse(Ui.onEdt(gui::isDisplayable));
    }

    private String register(String name) throws Exception {
        return Ui.onEdt(() -> ((JTextField) Ui.field(gui, name)).getText());
    }

    @Test
    void initializedMemoryFeedsTheRunAndMemoryContentShowsIt() throws Exception {
        clickLater("Memory");
        JOptionPane pane = Ui.showing(JOptionPane.class);
        Ui.run(() -> {
            // Each line holds an address and a value; 0x10 is accepted as hex and later listed as
            // 16.
            Ui.find(pane, JTextArea.class, a -> true).setText("0 5\n1 0x10\n");
            Ui.button(pane, "OK").doClick();
        });
        Ui.run(() -> {
            gui.timer.setInitialDelay(1);
            gui.timer.setDelay(1);
            // Reads 5 from word 0 and 16 from word 1, adds them into H as 21, and writes 21 to
            // word 2. Each read value is used through MDR on the following line.
            gui.microProgram.setText("MAR = SP = 0; rd\nH = MDR\nMAR = SP = SP + 1; rd\nH = MDR + H\n"
                + "MAR = SP = SP + 1\nMDR = H; wr\n");
            Ui.button(gui, "Translate & Load").doClick();
            Ui.button(gui, "Start").doClick();
        });
        Ui.waitFor(() -> ((JTextArea) Ui.field(gui, "malOutput")).getText().contains("ended"));
        assertEquals("21", register("H"));
        clickLater("Memory Content");
        JTextArea content = Ui.showing(JTextArea.class);
        // The listing holds only words 0 to 2, with every value in decimal.
        assertEquals("0 5\n1 16\n2 21\n", Ui.onEdt(content::getText));
    }

    @Test
    void initializedRegistersShowAtOnceAndAfterReset() throws Exception {
        Ui.run(() -> {
            gui.microProgram.setText("TOS = 0");
            Ui.button(gui, "Translate & Load").doClick();
        });
        clickLater("Registers");
        JOptionPane pane = Ui.showing(JOptionPane.class);
        Ui.run(() -> {
            // The TOS field is the component right after its label in the same panel, found by
            // z-order index.
            JLabel label = Ui.find(pane, JLabel.class, l -> "TOS".equals(l.getText()));
            Container panel = label.getParent();
            ((JTextField) panel.getComponent(panel.getComponentZOrder(label) + 1)).setText("7");
            Ui.button(pane, "OK").doClick();
        });
        // Initial registers show at once, are overwritten when TOS = 0 runs for one cycle, and
        // come back on Reset.
        assertEquals("7", register("TOS"));
        for (int i = 0; i < 5; i++) {
            Ui.run(() -> Ui.button(gui, "SubCycle").doClick());
        }
        assertEquals("0", register("TOS"));
        Ui.run(() -> Ui.button(gui, "Reset").doClick());
        assertEquals("7", register("TOS"));
    }

    @Test
    void badLinesOfTheDialogsAreReported() {
        assertEquals("line 2: not a number: five",
            assertThrows(IllegalArgumentException.class, () -> Controller.parseMemory("0 5\n1 five")).getMessage());
        assertEquals("line 1: not an address and a value: 1 2 3",
            assertThrows(IllegalArgumentException.class, () -> Controller.parseMemory("1 2 3")).getMessage());
        assertEquals("line 3: address 1024 is outside memory",
            assertThrows(IllegalArgumentException.class, () -> Controller.parseMemory("0 1\n\n1024 1")).getMessage());
        // Index 7 is TOS in the order MAR MDR PC MBR SP LV CPP TOS OPC H, so the error names TOS.
        String[] registers = {"0", "0", "0", "0", "0", "0", "0", "x7", "0", "0"};
        assertEquals("TOS: not a number: x7",
            assertThrows(IllegalArgumentException.class, () -> Controller.parseRegisters(registers)).getMessage());
    }
}
