/*
 * Starts the program through its main methods and checks that each opens a showing window with the
 * expected title. For the simulator it also checks the five menus in order and the five buttons,
 * and each window is disposed at the end.
 */
package Controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import Graphics.Animation.Clock;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startShowsTheWindowWithItsMenusAndButtons() throws Exception {
        Controller.main(new String[0]);
        // Ui.window polls until a showing window has this title, so the test does not depend on
        // when main makes it visible.
        JFrame frame = (JFrame) Ui.window("belviTor-1");
        List<String> menus = Ui.onEdt(() -> {
            JMenuBar bar = frame.getJMenuBar();
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < bar.getMenuCount(); i++) {
                texts.add(bar.getMenu(i).getText());
            }
            return texts;
        });
        assertEquals(List.of("File", "Accessibility", "Initialize", "View", "?"), menus);
        for (String text : List.of("Translate & Load", "Start", "Stop", "Reset", "SubCycle")) {
            assertNotNull(Ui.onEdt(() -> Ui.button(frame, text)), text);
        }
        Ui.run(frame::dispose);
    }

    @Test
    void clockMainOpensTheClock() throws Exception {
        Clock.main(new String[0]);
        Window clock = Ui.window("The Clock");
        Ui.run(clock::dispose);
    }
}
