/*
 * Drives the simulator window through its buttons. Each test gets a fresh GUI joined to its
 * controller, and results are read back from fields that Ui reads by reflection. Every click and
 * read goes through Ui's invokeAndWait calls, so each step has finished on the Swing thread before
 * the next assertion. The tests cover translating into the control store list, stepping one cycle
 * by sub-cycles, and a timed run with stop, resume and reset.
 */
package Controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Graphics.GUI;

import javax.swing.JList;
import javax.swing.ListModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ControllerTest {

    private final GUI gui;

    ControllerTest() throws Exception {
        gui = Ui.newWindow();
    }

    @AfterEach
    void close() throws Exception {
        Ui.close(gui);
    }

    private void press(String button) throws Exception {
        Ui.run(() -> Ui.button(gui, button).doClick());
    }

    private boolean enabled(String button) throws Exception {
        return Ui.onEdt(() -> Ui.button(gui, button).isEnabled());
    }

    private String text(String field) throws Exception {
        return Ui.onEdt(() -> ((javax.swing.text.JTextComponent) Ui.field(gui, field)).getText());
    }

    private void load(String program) throws Exception {
        Ui.run(() -> gui.microProgram.setText(program));
        press("Translate & Load");
    }

    @Test
    void translateAndLoadListsTheControlStoreOrReportsErrors() throws Exception {
        // The line labelled zero is the true target of a JAMZ branch whose else goes to start at
        // 0, so it is placed at 0 + 256 and listed fourth, at 256.
        load("start: MAR = SP = SP + 1; rd\nH = MDR << 8\n"
            + "Z = H; if (Z) goto zero; else goto start\nzero: TOS = NOT H; wr; goto (MBR)\n");
        ListModel<?> list = Ui.onEdt(() -> ((JList<?>) Ui.field(gui, "ctrlStoreList")).getModel());
        assertEquals(4, list.getSize());
        assertEquals("0    000000001000001101010000010010100100  start: MAR = SP = SP + 1; rd", list.getElementAt(0));
        assertTrue(list.getElementAt(3).toString().startsWith("256  000000000100000110100010000001001111"));
        assertEquals("4 microinstructions loaded", text("malOutput"));
        assertEquals("000000000", text("MPC"));
        assertTrue(enabled("Start") && enabled("SubCycle") && enabled("Reset"));
        assertFalse(enabled("Stop"));

        // A failed translation shows its error and keeps the previously loaded list of four words.
        load("H = 0\ngoto nowhere");
        assertEquals("line 2: unknown label nowhere", text("malOutput"));
        assertEquals(4, Ui.onEdt(() -> ((JList<?>) Ui.field(gui, "ctrlStoreList")).getModel().getSize()));
        load("\n// nothing here\n");
        assertEquals("nothing to translate", text("malOutput"));
    }

    /**
     * Sets TOS to 1, then 2, sets H to 512 and reads word 1. It loops through dec twice until TOS
     * is 0, then runs end, which is placed at 5 + 256 because its branch's else target, dec, sits
     * at 5.
     */
    private static final String COUNTDOWN = "TOS = 1\nTOS = TOS + 1\nH = TOS << 8\nMAR = 1; rd\n"
        + "loop: Z = TOS; if (Z) goto end; else goto dec\ndec: TOS = TOS - 1; goto loop\nend: H = -1; wr\n";

    @Test
    void fiveSubCyclesMakeOneCycle() throws Exception {
        load(COUNTDOWN);
        for (int i = 0; i < 5; i++) {
            press("SubCycle");
        }
        // Five sub-cycles complete only the first word, so TOS holds 1 and the MPC has moved on to
        // 1.
        assertEquals("1", text("TOS"));
        assertEquals("000000001", text("MPC"));
        assertEquals("00", text("flipflop1") + text("flipflop2"));
        assertEquals("1", Ui.onEdt(() -> ((javax.swing.JLabel) Ui.field(gui, "mi23")).getText()), "the C bit of TOS");
    }

    @Test
    void startRunsToTheEndStopPausesAndResetStartsOver() throws Exception {
        // A 1 ms timer keeps the timed run short.
        Ui.run(() -> {
            gui.timer.setInitialDelay(1);
            gui.timer.setDelay(1);
        });
        load(COUNTDOWN);
        press("Start");
        assertTrue(enabled("Stop"));
        assertFalse(enabled("Start") || enabled("SubCycle"));
        press("Stop");
        assertEquals("Resume", Ui.onEdt(() -> Ui.button(gui, "Resume").getText()));
        assertTrue(enabled("SubCycle"));
        press("Resume");
        Ui.waitFor(() -> ((javax.swing.JTextArea) Ui.field(gui, "malOutput")).getText().contains("ended"));
        // TOS counted down to 0, end set H to -1, and MAR still holds 1 from the read. The
        // flip-flops show 1 and 0, as for an ALU result of -1, and the MPC is 6, the next address
        // that end names.
        assertEquals("0 -1 1 1 0 000000110", String.join(" ", text("TOS"), text("H"), text("MAR"),
            text("flipflop1"), text("flipflop2"), text("MPC")));
        assertFalse(enabled("Resume") || enabled("Stop") || enabled("SubCycle"));

        press("Reset");
        for (String register : new String[] {"MAR", "MDR", "PC", "MBR", "SP", "LV", "CPP", "TOS", "OPC", "H"}) {
            assertEquals("0", text(register), register);
        }
        assertEquals("000000000", text("MPC"));
        assertTrue(enabled("Start") && enabled("SubCycle"));
    }
}
