/*
 * Builds the Swing main window of a MIC-1 simulator and animates its data-path diagram. Other code
 * attaches behaviour through the set...Handler methods and pushes machine state in through the
 * value setters. The constructor lays out every widget in initComponents, which ends by drawing
 * the wire geometry in initLines. It then creates a one-second Swing Timer whose only listener is
 * the inner taskPerformer. Each of the five public sub-cycle methods first clears the diagram with
 * resetCircuit, then paints the elements it needs red and registers them with taskPerformer, whose
 * ticks flip them between red and an off colour. The 36 MIR labels filled by setMirContent are the
 * shared state that secondSubCycle and thirdSubCycle read to choose which wires to light.
 */
package Graphics;

import Graphics.Animation.Circuit;
import Graphics.Animation.Clock;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/**
 * The frame owns both the widgets and the animation state. Most widgets are private and reached
 * only through the setters further down. microProgram, timer and taskP are public fields that
 * outside code may use directly.
 */
public class GUI extends JFrame {
    /**
     * Timer period in milliseconds, handed to the Swing Timer in the constructor. With 1000, the
     * clock colour and every blinking element flip once a second, so one full red-off-red cycle of
     * a wire takes two seconds.
     */
    private int delay = 1000;
    /**
     * The font and colour fields are ordinary instance fields, not constants. Widgets take a
     * reference when setFont or setBackground runs, so reassigning one of these fields later does
     * not restyle widgets that are already configured. Only code that reads the field afterwards
     * sees the new value.
     */
    Font Verdana_8 = new Font("Verdana", Font.PLAIN, 8);
    Font Verdana_10 = new Font("Verdana", Font.PLAIN, 10);
    Font Verdana_11 = new Font("Verdana", Font.PLAIN, 11);
    Font Verdana_12 = new Font("Verdana", Font.PLAIN, 12);
    Font Monospaced_10 = new Font("Monospaced", Font.PLAIN, 10);
    int TEXTFIELD_CENTER = SwingConstants.CENTER;
    int bBorder_RAISED = BevelBorder.RAISED;
    int tBorderDEFAULT_JUSTIFICATION = TitledBorder.DEFAULT_JUSTIFICATION;
    Color C_WHITE = Color.WHITE;
    /**
     * C_RED is the "on" colour for every lit wire, the ALU and bus C. taskPerformer compares each
     * element's current colour with it to decide which way to flip. Because setOnColor can replace
     * it, every comparison reads whatever value the field holds at that moment.
     */
    Color C_RED = Color.RED;
    Color C_BLACK = Color.BLACK;
    Color C_BLUE = Color.BLUE;
    Color C_GRAY = Color.GRAY;
    Color Color_192_192_192 = new Color(192, 192, 192);
    Color Color_204_204_204 = new Color(204, 204, 204);
    Color Color_204_204_255 = new Color(204, 204, 255);
    Color Color_255_255_255 = new Color(255, 255, 255);
    Color Color_0_153_0 = new Color(0, 153, 0);
    Color Color_0_0_0 = new Color(0, 0, 0);
    /**
     * Idle fill of the ALU drawing. resetCircuit, fourthSubCycle, taskPerformer's toggle and
     * resetColors all use it as the ALU's off state, so it must differ from C_RED or the ALU would
     * stop visibly blinking.
     */
    Color Color_153_153_255 = new Color(153, 153, 255);
    private JMenu aboutMenu;
    /**
     * The upper-case text fields are the register readouts, written only through setCpp, setH,
     * setLv and the other setters as decimal strings. The lower-case text areas with the same
     * letters (cpp, h, lv, mar, mdr, opc, pc, sp, tos) are different widgets: fixed column headers
     * under the MIR bits.
     */
    private JTextField CPP;
    private JTextField H;
    private JTextField LV;
    private JTextField MAR;
    private JTextField MBR;
    private JTextField MDR;
    /**
     * Shows whatever string setMpc receives, unformatted. It starts as nine zero characters.
     */
    private JTextField MPC;
    private JLabel O;
    private JTextField OPC;
    private JTextField PC;
    private JTextField SP;
    private JTextField TOS;
    private JMenuItem aboutitem;
    private JMenuItem changelogitem;
    /**
     * Built as a JCheckBoxMenuItem rather than through the JMenuItem helper, so each click flips
     * its selected state before the shared menu handler runs. It also keeps the default menu font
     * instead of Verdana_11.
     */
    private JCheckBoxMenuItem colorblinditem;
    private JMenuItem saveitem;
    private JMenuItem saveasitem;
    private JMenuItem loaditem;
    private JMenu accessibilityMenu;
    private JLabel aluLabel;
    private JButton begin;
    private JButton reset;
    private JTextArea busb;
    private JPanel clockPanel;
    private JPanel clockTitlePanel;
    private JTextArea cpp;
    /**
     * Raw JList showing the control-store lines. setCtrlStoreList replaces its whole content at
     * once.
     */
    private JList ctrlStoreList;
    private JPanel ctrlStorePanel;
    /**
     * Custom panel that serves two roles. It hosts the register, MIR, decoder and control-store
     * widgets through its own GroupLayout, and it holds the indexed wires that the sub-cycle
     * methods recolour with setLColor, setHColor and setVColor. This class uses L indices 0–30, H
     * indices 0–8 and V indices 0–3, matching the loop bounds in resetCircuit and the sizes of
     * taskPerformer's arrays.
     */
    private Circuit dataPath;
    private JLabel decoder;
    private JTextArea enb;

    private JTextArea enva;
    private JMenuItem exititem;
    private JTextArea f0;
    private JTextArea f1;
    private JTextArea fetch;
    private JRadioButton fetchradio;
    /**
     * Two small read-only boxes under the "High Bit" label. They are empty until setFlipFlop1 or
     * setFlipFlop2 writes "1" or "0".
     */
    private JTextField flipflop1;
    private JTextField flipflop2;
    private JTextArea h;
    private JButton halt;
    private JLabel highbit;
    private JPanel highbitPanel;
    private JTextArea inc;
    private JMenu initMenu;
    private JTextArea inva;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane12;
    private JScrollPane jScrollPane13;
    private JScrollPane jScrollPane14;
    private JScrollPane jScrollPane15;
    private JScrollPane jScrollPane16;
    private JScrollPane jScrollPane17;
    private JScrollPane jScrollPane18;
    private JScrollPane jScrollPane19;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane20;
    private JScrollPane jScrollPane21;
    private JScrollPane jScrollPane22;
    private JScrollPane jScrollPane23;
    private JScrollPane jScrollPane24;
    private JScrollPane jScrollPane25;
    private JScrollPane jScrollPane26;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;

    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private JTextArea jamn;
    private JTextArea jamz;
    private JTextArea jmpc;
    private JPanel leftPanel;
    private JTextArea lv;
    /**
     * Read-only, single-pane status text under the editor. setMalOutput overwrites it completely;
     * nothing appends.
     */
    private JTextArea malOutput;
    private JScrollPane malOutputPane;
    private JTextArea mar;
    private JTextArea mdr;
    private JMenuItem memoryitem;
    private JMenuItem memoryviewitem;
    private JMenuBar menuBar;
    private JMenu menuFile;
    /**
     * mi1 to mi36 each display one character of the MIR string given to setMirContent, mi1 holding
     * the first. secondSubCycle and thirdSubCycle read their text back as "0"/"1" bits. The labels
     * are therefore the only copy of the MIR contents inside this class, and any code that changes
     * their text also changes which wires light.
     */
    private JLabel mi1;

    private JLabel mi10;
    private JLabel mi11;
    private JLabel mi12;
    private JLabel mi13;
    private JLabel mi14;
    private JLabel mi15;
    private JLabel mi16;
    private JLabel mi17;
    private JLabel mi18;
    private JLabel mi19;
    private JLabel mi2;

    private JLabel mi20;
    private JLabel mi21;
    private JLabel mi22;
    private JLabel mi23;
    private JLabel mi24;
    private JLabel mi25;
    private JLabel mi26;
    private JLabel mi27;
    private JLabel mi28;
    private JLabel mi29;
    private JLabel mi3;

    private JLabel mi30;
    private JLabel mi31;
    private JLabel mi32;
    private JLabel mi33;
    private JLabel mi34;
    private JLabel mi35;
    private JLabel mi36;
    private JLabel mi4;
    private JLabel mi5;
    private JLabel mi6;
    private JLabel mi7;
    private JLabel mi8;
    private JLabel mi9;
    private JPanel micCtrlPanel;
    private JScrollPane microPrgPanel;
    /**
     * Editable microprogram editor. getMalTxt returns its full text, and the field is public, so
     * outside code can also reach the widget directly.
     */
    public JTextArea microProgram;
    private JPanel mirPanel;
    private JPanel mirctrlstorePanel;
    private JTextArea nextaddr;
    private JTextArea opc;
    private JTextArea pc;
    private JRadioButton rdradio;
    private JTextArea read;
    private JPanel registerPanel;
    private JMenuItem registersitem;
    private JPanel rightPanel;
    private JLabel shifter;
    private JTextArea sll8;
    private JTextArea sp;
    private JTextArea sra1;
    private JButton subcycle;
    private JMenuItem syntaxitem;
    private JTextArea tos;
    private JButton translate;
    private JMenu viewMenu;
    private JTextArea write;
    private JRadioButton wrradio;
    /**
     * Created in the constructor with taskP as its only listener. Nothing in this class starts or
     * stops it, so callers must do that through this public field. Until the timer runs, lit
     * elements stay steadily red and the clock does not flip.
     */
    public Timer timer;
    private Clock theClock;
    /**
     * Blink registry shared by the sub-cycle methods. They add elements to it, and resetCircuit
     * clears it. The timer fires its actionPerformed once per delay.
     */
    public taskPerformer taskP;
    public Memory memory;

    /**
     * All widgets are built first; taskP and timer are created afterwards. taskP is still null
     * while initComponents runs, so nothing reached from initComponents, including initLines, may
     * call the sub-cycle methods or resetCircuit.
     */
    public GUI() {
        initComponents();
        taskP = new taskPerformer();
        timer = new Timer(delay, taskP);
    }

    /**
     * Constructs every widget before configuring any of them, because the GroupLayouts further
     * down reference components across several panels. The result is one scrollable main panel
     * holding three columns: leftPanel (editor, output, buttons, clock), dataPath (registers,
     * decoder, MPC, MIR and control store drawn over the wiring) and rightPanel, which takes up
     * spare width.
     */
    private void initComponents() {
        leftPanel = new JPanel();
        microPrgPanel = new JScrollPane();
        microProgram = new JTextArea();
        micCtrlPanel = new JPanel();
        malOutputPane = new JScrollPane();
        malOutput = new JTextArea();
        clockTitlePanel = new JPanel();
        clockPanel = new JPanel();
        rightPanel = new JPanel();
        jLabel2 = new JLabel();
        dataPath = new Circuit(31, 5, 9, 10);
        registerPanel = new JPanel();
        O = new JLabel();
        decoder = new JLabel();
        highbitPanel = new JPanel();
        flipflop2 = new JTextField();
        flipflop1 = new JTextField();
        highbit = new JLabel();
        aluLabel = new JLabel();
        shifter = new JLabel();

        mirctrlstorePanel = new JPanel();
        mirPanel = new JPanel();
        jScrollPane2 = new JScrollPane();
        nextaddr = new JTextArea();
        jScrollPane3 = new JScrollPane();
        jmpc = new JTextArea();
        jScrollPane4 = new JScrollPane();
        jamn = new JTextArea();
        jScrollPane5 = new JScrollPane();
        jamz = new JTextArea();
        jScrollPane6 = new JScrollPane();
        sll8 = new JTextArea();
        jScrollPane7 = new JScrollPane();
        sra1 = new JTextArea();
        jScrollPane8 = new JScrollPane();
        f0 = new JTextArea();
        jScrollPane9 = new JScrollPane();
        f1 = new JTextArea();
        jScrollPane10 = new JScrollPane();
        enva = new JTextArea();
        jScrollPane11 = new JScrollPane();
        enb = new JTextArea();
        jScrollPane12 = new JScrollPane();
        inva = new JTextArea();
        jScrollPane13 = new JScrollPane();
        inc = new JTextArea();
        jScrollPane14 = new JScrollPane();
        h = new JTextArea();
        jScrollPane15 = new JScrollPane();
        opc = new JTextArea();
        jScrollPane16 = new JScrollPane();
        tos = new JTextArea();
        jScrollPane17 = new JScrollPane();
        cpp = new JTextArea();
        jScrollPane18 = new JScrollPane();

        jScrollPane19 = new JScrollPane();

        jScrollPane20 = new JScrollPane();
        pc = new JTextArea();
        jScrollPane21 = new JScrollPane();

        jScrollPane22 = new JScrollPane();

        jScrollPane23 = new JScrollPane();

        jScrollPane24 = new JScrollPane();

        jScrollPane25 = new JScrollPane();

        jScrollPane26 = new JScrollPane();
        ctrlStorePanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        ctrlStoreList = new JList<>();
        menuBar = new JMenuBar();
        // Clock display. taskPerformer flips its active colour on each tick, and setClockSubCycle
        // forwards a sub-cycle number to it.
        theClock = new Clock();

        // Closing the window ends the whole process, including the Swing timer, so there is no
        // separate shutdown step for the animation.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("belviTor-1");
        setBackground(Color_204_204_204);
        setFont(Verdana_11);
        setName("framePrincipale");
        setResizable(true);

        // The seven-argument text-area helper gives 5 rows, 20 columns, Verdana 12, no border and
        // black text on white. It does not call setEditable, so the editor keeps JTextArea's
        // default of being editable. The caret is then made green.
        microProgram = init(microProgram, 5, 20, Verdana_12, null, Color_0_0_0, C_WHITE);
        microProgram.setCaretColor(Color_0_153_0);

        microPrgPanel
        .setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(Color_0_0_0),
            "microProgram", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, Verdana_11));
        microPrgPanel.setViewportView(microProgram);

        micCtrlPanel
        .setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(Color_0_0_0),
            "MIC-1 Control Panel", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
            Verdana_11));
        // Both scroll bars are disabled. Text longer than the 68-pixel height that leftPanel's
        // vertical group gives this pane, or wider than the pane, is cut off rather than
        // scrollable.
        malOutputPane
        .setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(Color_0_0_0),
            "malOutput", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, Verdana_11));
        malOutputPane.setForeground(C_WHITE);
        malOutputPane
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        malOutputPane.setToolTipText("Output");
        malOutputPane
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        malOutputPane.setViewportView(malOutput);

        // White on black and read-only, so users can select the message but not change it. Only
        // setMalOutput changes its text.
        malOutput.setBackground(Color_0_0_0);
        malOutput.setColumns(20);
        malOutput.setEditable(false);
        malOutput.setFont(Verdana_11);
        malOutput.setForeground(C_WHITE);
        malOutput.setRows(5);
        malOutput.setBorder(null);
        malOutput.setCaretColor(Color_0_153_0);
        malOutput.getAccessibleContext().setAccessibleParent(malOutput);

        // Only "Translate & Load" starts enabled. Start, Stop, Reset and SubCycle stay greyed out
        // until setBeginEnabled, setHaltEnabled, setResetEnabled or setSubCycleEnabled turn them
        // on. Each button's action comes from outside through setCompileHandler, setBeginHandler,
        // setHaltHandler, setResetHandler or setSubCycleHandler.
        translate = init(translate, true, "Translate & Load", "", Verdana_11,
            new SoftBevelBorder(bBorder_RAISED));
        reset = init(reset, false, "Reset", "", Verdana_11, new SoftBevelBorder(
            bBorder_RAISED));
        halt = init(halt, false, "Stop", "", Verdana_11, new SoftBevelBorder(
            bBorder_RAISED));
        begin = init(begin, false, "Start", "", Verdana_11, new SoftBevelBorder(
            bBorder_RAISED));
        subcycle = init(subcycle, false, "SubCycle", "clock subcycle", Verdana_11,
            new SoftBevelBorder(bBorder_RAISED));

        clockTitlePanel
        .setBorder(BorderFactory.createTitledBorder(new LineBorder(
            Color_0_0_0, 1, true), "Clock",
            tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, Verdana_11));

        clockPanel.setBackground(C_BLACK);

        theClock.setOpaque(false);

        // One horizontal row: Translate & Load at its natural width, a gap of at least 66 pixels
        // that absorbs any extra width, then Start at 51 pixels and Stop and Reset at 49 each.
        // SubCycle is not in this panel; leftPanel places it under the panel.
        GroupLayout micCtrlPanelLayout = new GroupLayout(micCtrlPanel);
        micCtrlPanel.setLayout(micCtrlPanelLayout);
        micCtrlPanelLayout.setHorizontalGroup(
            micCtrlPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(micCtrlPanelLayout.createSequentialGroup()
                .addComponent(translate)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 66, Short.MAX_VALUE)
                .addComponent(begin, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(halt, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(reset, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
            );
        // The four buttons share a baseline row. The trailing container gap can grow to
        // Short.MAX_VALUE, so extra height lands below the buttons rather than stretching them.
        micCtrlPanelLayout.setVerticalGroup(
            micCtrlPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(micCtrlPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(micCtrlPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(translate)
                    .addComponent(halt)
                    .addComponent(begin)
                    .addComponent(reset))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );

        malOutputPane
        .setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(Color_0_0_0),
            "malOutput", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, Verdana_11));
        malOutputPane.setForeground(C_WHITE);
        malOutputPane
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        malOutputPane.setToolTipText("Output");
        malOutputPane
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        malOutput.setBackground(Color_0_0_0);
        malOutput.setColumns(20);
        malOutput.setEditable(false);
        malOutput.setFont(Verdana_11);
        malOutput.setForeground(C_WHITE);
        malOutput.setRows(5);
        malOutput.setBorder(null);
        malOutput.setCaretColor(Color_0_153_0);
        malOutputPane.setViewportView(malOutput);

        malOutput.getAccessibleContext().setAccessibleParent(malOutput);

        clockTitlePanel.setBorder(BorderFactory.createTitledBorder(new LineBorder(
            Color_0_0_0, 1, true), "Clock", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, Verdana_11));

        clockPanel.setBackground(C_BLACK);

        theClock.setOpaque(false);

        // theClock has no child widgets. This layout only gives it a preferred size of 305 by 90
        // pixels through two empty gaps, and allows it to grow.
        GroupLayout theClockLayout = new GroupLayout(theClock);
        theClock.setLayout(theClockLayout);
        theClockLayout.setHorizontalGroup(
            theClockLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 305, Short.MAX_VALUE)
            );
        theClockLayout.setVerticalGroup(
            theClockLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 90, Short.MAX_VALUE)
            );

        // theClock stretches across clockPanel horizontally. Vertically it sits near the bottom,
        // with a fixed 21-pixel gap below and a flexible gap of at least 30 pixels above.
        GroupLayout clockPanelLayout = new GroupLayout(clockPanel);
        clockPanel.setLayout(clockPanelLayout);
        clockPanelLayout.setHorizontalGroup(
            clockPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(clockPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(theClock, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            );
        clockPanelLayout.setVerticalGroup(
            clockPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, clockPanelLayout.createSequentialGroup()
                .addContainerGap(30, Short.MAX_VALUE)
                .addComponent(theClock, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(21, 21, 21))
            );

        // clockPanel, with its black background, fills the titled "Clock" panel in both
        // directions.
        GroupLayout clockTitlePanelLayout = new GroupLayout(clockTitlePanel);
        clockTitlePanel.setLayout(clockTitlePanelLayout);
        clockTitlePanelLayout.setHorizontalGroup(
            clockTitlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(clockPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            );
        clockTitlePanelLayout.setVerticalGroup(
            clockTitlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(clockPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            );

        // Horizontally, the editor gets a preferred width of 343 pixels and the output pane 339,
        // and both may widen. The clock keeps its preferred size, with SubCycle indented a further
        // 10 pixels. The control panel fills the column width.
        GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addGroup(leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(leftPanelLayout.createSequentialGroup()
                        .addGap(8, 8, 8)
                        .addComponent(microPrgPanel, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE))
                    .addGroup(leftPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(clockTitlePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(leftPanelLayout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addComponent(subcycle))))
                    .addGroup(leftPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(malOutputPane, GroupLayout.DEFAULT_SIZE, 339, Short.MAX_VALUE))
                    .addGroup(leftPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(micCtrlPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
            );
        // Top-to-bottom order: editor fixed at 232 pixels, output fixed at 68, control panel at
        // its preferred height, an 18-pixel gap, the SubCycle button, then the clock block. The
        // clock block is the only item allowed to grow into extra height.
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addComponent(microPrgPanel, GroupLayout.PREFERRED_SIZE, 232, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(malOutputPane, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(micCtrlPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(subcycle)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(clockTitlePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            );

        // rightPanel holds only jLabel2, which is never given text. It sits 478 pixels in and 392
        // pixels down, and the main layout lets rightPanel absorb all spare window width to the
        // right of dataPath.
        rightPanel.setEnabled(false);

        GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rightPanelLayout.createSequentialGroup()
                .addGap(478, 478, 478)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            );
        rightPanelLayout.setVerticalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rightPanelLayout.createSequentialGroup()
                .addGap(392, 392, 392)
                .addComponent(jLabel2)
                .addContainerGap(207, Short.MAX_VALUE))
            );

        // Every register readout is read-only, transparent so dataPath's drawing shows behind it,
        // starts at "0", uses Verdana 10 and is centred. Only the set... methods change them.
        LV = init(LV, false, false, "0", Verdana_10, TEXTFIELD_CENTER);
        TOS = init(TOS, false, false, "0", Verdana_10, TEXTFIELD_CENTER);
        H = init(H, false, false, "0", Verdana_10, TEXTFIELD_CENTER);
        MAR = init(MAR, false, false, "0", Verdana_10, TEXTFIELD_CENTER);

        PC = init(PC, false, false, "0", Verdana_10, TEXTFIELD_CENTER);

        SP = init(SP, false, false, "0", Verdana_10, TEXTFIELD_CENTER);
        MBR = init(MBR, false, false, "0", Verdana_10, TEXTFIELD_CENTER);
        OPC = init(OPC, false, false, "0", Verdana_10, TEXTFIELD_CENTER);
        MDR = init(MDR, false, false, "0", Verdana_10, TEXTFIELD_CENTER);
        CPP = init(CPP, false, false, "0", Verdana_10, TEXTFIELD_CENTER);

        LV.setBorder(BorderFactory.createTitledBorder(BorderFactory
            .createEtchedBorder(), "LV", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
            Verdana_10));

        TOS.setBorder(BorderFactory.createTitledBorder(BorderFactory
            .createEtchedBorder(), "TOS", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
            Verdana_10));
        H.setBorder(BorderFactory.createTitledBorder(BorderFactory
            .createEtchedBorder(), "H", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
            Verdana_10));

        MAR.setBorder(BorderFactory.createTitledBorder(BorderFactory
            .createEtchedBorder(), "MAR", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
            Verdana_10));
        PC.setBorder(BorderFactory.createTitledBorder(BorderFactory
            .createEtchedBorder(), "PC", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
            Verdana_10));
        SP.setBorder(BorderFactory.createTitledBorder(BorderFactory
            .createEtchedBorder(), "SP", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
            Verdana_10));
        MBR.setBorder(BorderFactory.createTitledBorder(BorderFactory
            .createEtchedBorder(), "MBR", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
            Verdana_10));
        OPC.setBorder(BorderFactory.createTitledBorder(BorderFactory
            .createEtchedBorder(), "OPC", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
            Verdana_10));
        MDR.setBorder(BorderFactory.createTitledBorder(BorderFactory
            .createEtchedBorder(), "MDR", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
            Verdana_10));
        CPP.setBorder(BorderFactory.createTitledBorder(BorderFactory
            .createEtchedBorder(), "CPP", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
            Verdana_10));

        // registerPanel is transparent, so the wires drawn on dataPath stay visible around the
        // fields. Top to bottom the order is MAR, MDR, PC, MBR, SP, LV, CPP, TOS, OPC, H. MAR and
        // TOS are 37 pixels tall and the rest 34. MBR is 2 pixels narrower than the others because
        // of the fixed trailing gap next to it.
        GroupLayout registerPanelLayout = new GroupLayout(registerPanel);
        registerPanel.setOpaque(false);

        registerPanel.setLayout(registerPanelLayout);
        registerPanelLayout.setHorizontalGroup(
            registerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(registerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(registerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(SP, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
                    .addComponent(LV, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
                    .addComponent(TOS, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
                    .addComponent(CPP, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
                    .addComponent(H, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
                    .addComponent(OPC, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, registerPanelLayout.createSequentialGroup()
                        .addComponent(MBR, GroupLayout.DEFAULT_SIZE, 96, Short.MAX_VALUE)
                        .addGap(2, 2, 2))
                    .addComponent(PC, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
                    .addComponent(MDR, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
                    .addComponent(MAR, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE))
                .addContainerGap())
            );
        registerPanelLayout.setVerticalGroup(
            registerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(registerPanelLayout.createSequentialGroup()
                .addComponent(MAR, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(MDR, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(PC, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(MBR, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5)
                .addComponent(SP, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(LV, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(CPP, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(TOS, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(OPC, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(H, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
            );

        // O is an opaque, text-less label. dataPath's layout fixes it at 20 pixels wide beside the
        // MIR and control-store block.
        O.setHorizontalAlignment(SwingConstants.CENTER);
        O.setBorder(new LineBorder(C_BLACK, 0, true));
        O.setOpaque(true);

        decoder.setFont(Verdana_11);
        decoder.setHorizontalAlignment(SwingConstants.CENTER);
        decoder.setText("4-to-16 Decoder");
        decoder.setToolTipText("decoder");
        decoder.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

        // Read-only and centred, starting as nine zeros. It is given a fixed width of 80 pixels in
        // dataPath's layout.
        MPC = init(MPC, false, false, "000000000", Verdana_11, SwingConstants.CENTER);
        MPC.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(153, 153, 153), 1, true),
            "Mpc", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, Verdana_11));

        // Verdana 8 and read-only. They start empty and are each 15 pixels wide in highbitPanel's
        // layout.
        flipflop2.setEditable(false);
        flipflop2.setFont(Verdana_8);
        flipflop2.setHorizontalAlignment(SwingConstants.CENTER);

        flipflop1.setEditable(false);
        flipflop1.setFont(Verdana_8);
        flipflop1.setHorizontalAlignment(SwingConstants.CENTER);

        highbit.setFont(Verdana_11);
        highbit.setHorizontalAlignment(SwingConstants.CENTER);
        highbit.setText("High Bit ");
        highbit.setBorder(new SoftBevelBorder(BevelBorder.RAISED));

        // The "High Bit" label sits on top at a fixed 42-pixel height. Below it, the two flip-flop
        // boxes sit side by side, indented 10 pixels. The panel is transparent so the wiring
        // behind it shows.
        GroupLayout highbitPanelLayout = new GroupLayout(highbitPanel);
        highbitPanel.setLayout(highbitPanelLayout);
        highbitPanel.setOpaque(false);

        highbitPanelLayout.setHorizontalGroup(
            highbitPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(highbitPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(highbitPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(highbitPanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(flipflop1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(flipflop2, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18))
                    .addComponent(highbit))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        highbitPanelLayout.setVerticalGroup(
            highbitPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(highbitPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(highbit, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(highbitPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(highbitPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(flipflop2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(flipflop1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
            );

        // aluLabel and shifter receive no text here. They only occupy positions in dataPath's
        // layout, shifter fixed at 78 by 26 pixels.
        aluLabel.setFont(Verdana_11);
        aluLabel.setHorizontalAlignment(SwingConstants.CENTER);
        aluLabel.setAlignmentX(CENTER_ALIGNMENT);

        shifter.setFont(Verdana_11);
        shifter.setHorizontalAlignment(SwingConstants.CENTER);
        shifter.setBorder(new LineBorder(C_BLACK, 0, true));

        // Titled "Mir" with no outline border, and transparent. It contains the row of 36 bit
        // labels and, under it, the field-name headers.
        mirPanel.setBorder(BorderFactory.createTitledBorder(null, "Mir", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
            Verdana_11));
        mirPanel.setOpaque(false);

        // Every MIR header pane hides both scroll bars, so its text area shows as a fixed tag.
        // This pane holds nextaddr, the only wide header. In the layout it shares a column with
        // mi1..mi9.
        jScrollPane2.setBackground(new Color(102, 255, 0));
        jScrollPane2.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane2.setForeground(Color_255_255_255);
        jScrollPane2
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane2
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane2.setFont(Verdana_12);

        // Nine columns wide to sit under the nine labels mi1..mi9. The leading spaces push "ADDR"
        // toward the middle of that span.
        nextaddr.setBackground(Color_204_204_204);
        nextaddr.setColumns(9);
        nextaddr.setFont(Verdana_8);
        nextaddr.setRows(5);
        nextaddr.setText("       ADDR");
        nextaddr.setBorder(null);
        nextaddr.setEditable(false);
        jScrollPane2.setViewportView(nextaddr);

        jScrollPane3.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane3
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane3
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane3.setFont(Verdana_12);

        // The single-letter headers use one column and one character per line, so each name reads
        // top to bottom beneath its bit. Blue-on-white headers (JMPC, SLL8, SRA1, H, TOS, LV, PC,
        // MAR, BUS B) sit over the MIR labels that are also blue. Grey headers sit over grey or
        // light-purple labels.
        jmpc.setBackground(C_BLUE);
        jmpc.setForeground(Color.WHITE);
        jmpc.setColumns(1);
        jmpc.setFont(Verdana_8);
        jmpc.setRows(5);
        jmpc.setText("J\nM\nP\nC\n");
        jmpc.setBorder(null);
        jmpc.setEditable(false);
        jScrollPane3.setViewportView(jmpc);

        jScrollPane4.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane4
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane4
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane4.setFont(Verdana_12);

        jamn.setBackground(Color_204_204_204);
        jamn.setColumns(1);
        jamn.setFont(Verdana_8);
        jamn.setRows(5);
        jamn.setText("J\nA\nM\nN\n\n");
        jamn.setBorder(null);
        jamn.setEditable(false);
        jScrollPane4.setViewportView(jamn);

        jScrollPane5.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane5
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane5
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane5.setFont(Verdana_12);

        jamz.setBackground(Color_204_204_204);
        jamz.setColumns(1);
        jamz.setFont(Verdana_8);
        jamz.setRows(5);
        jamz.setText("J\nA\nM\nZ\n");
        jamz.setBorder(null);
        jamz.setEditable(false);
        jScrollPane5.setViewportView(jamz);

        jScrollPane6.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane6
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane6
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane6.setFont(Verdana_12);

        sll8.setBackground(C_BLUE);
        sll8.setForeground(Color.WHITE);
        sll8.setColumns(1);
        sll8.setFont(Verdana_8);
        sll8.setRows(5);
        sll8.setText("S\nL\nL\n8\n");
        sll8.setBorder(null);
        sll8.setEditable(false);
        jScrollPane6.setViewportView(sll8);

        jScrollPane7.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane7
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane7
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane7.setFont(Verdana_12);

        sra1.setBackground(C_BLUE);
        sra1.setForeground(Color.WHITE);
        sra1.setColumns(1);
        sra1.setFont(Verdana_8);
        sra1.setRows(5);
        sra1.setText("S\nR\nA\n1\n\n");
        sra1.setBorder(null);
        sra1.setEditable(false);
        jScrollPane7.setViewportView(sra1);

        jScrollPane8.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane8
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane8
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane8.setFont(Verdana_12);

        f0.setBackground(Color_204_204_204);
        f0.setColumns(1);
        f0.setFont(Verdana_8);
        f0.setRows(5);
        f0.setText("F\n0\n\n");
        f0.setBorder(null);
        f0.setEditable(false);
        jScrollPane8.setViewportView(f0);

        jScrollPane9.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane9
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane9
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane9.setFont(Verdana_12);

        f1.setBackground(Color_204_204_204);
        f1.setColumns(1);
        f1.setFont(Verdana_8);
        f1.setRows(5);
        f1.setText("F\n1\n\n\n");
        f1.setBorder(null);
        f1.setEditable(false);
        jScrollPane9.setViewportView(f1);

        jScrollPane10.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane10
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane10
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane10.setFont(Verdana_12);

        enva.setBackground(Color_204_204_204);
        enva.setColumns(1);
        enva.setFont(Verdana_8);
        enva.setRows(5);
        enva.setText("E\nN\nA\n");
        enva.setBorder(null);
        enva.setEditable(false);
        jScrollPane10.setViewportView(enva);

        jScrollPane11.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane11
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane11
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane11.setFont(Verdana_12);

        enb.setBackground(Color_204_204_204);
        enb.setColumns(1);
        enb.setFont(Verdana_8);
        enb.setRows(5);
        enb.setText("E\nN\nB\n\n");
        enb.setBorder(null);
        enb.setEditable(false);
        jScrollPane11.setViewportView(enb);

        jScrollPane12.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane12
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane12
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane12.setFont(Verdana_12);

        inva.setBackground(Color_204_204_204);
        inva.setColumns(1);
        inva.setFont(Verdana_8);
        inva.setRows(5);
        inva.setText("I\nN\nV\nA\n\n\n");
        inva.setBorder(null);
        inva.setEditable(false);
        jScrollPane12.setViewportView(inva);

        jScrollPane13.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane13
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane13
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane13.setFont(Verdana_12);

        inc.setBackground(Color_204_204_204);
        inc.setColumns(1);
        inc.setFont(Verdana_8);
        inc.setRows(5);
        inc.setText("I\nN\nC\n");
        inc.setBorder(null);
        inc.setEditable(false);
        jScrollPane13.setViewportView(inc);

        jScrollPane14.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane14
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane14
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane14.setFont(Verdana_12);

        h.setBackground(C_BLUE);
        h.setForeground(Color.WHITE);
        h.setColumns(1);
        h.setFont(Verdana_8);
        h.setRows(5);
        h.setText("H\n");
        h.setBorder(null);
        h.setEditable(false);
        jScrollPane14.setViewportView(h);

        jScrollPane15.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane15
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane15
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane15.setFont(Verdana_12);

        opc.setBackground(Color_204_204_204);
        opc.setColumns(1);
        opc.setFont(Verdana_8);
        opc.setRows(5);
        opc.setText("O\nP\nC\n");
        opc.setBorder(null);
        opc.setEditable(false);
        jScrollPane15.setViewportView(opc);

        jScrollPane16.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane16
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane16
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane16.setFont(Verdana_12);

        tos.setBackground(C_BLUE);
        tos.setForeground(Color.WHITE);
        tos.setColumns(1);
        tos.setFont(Verdana_8);
        tos.setRows(5);
        tos.setText("T\nO\nS\n");
        tos.setBorder(null);
        tos.setEditable(false);
        jScrollPane16.setViewportView(tos);

        jScrollPane17.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane17
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane17
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane17.setFont(Verdana_12);

        cpp.setBackground(Color_204_204_204);
        cpp.setColumns(1);
        cpp.setFont(Verdana_8);
        cpp.setRows(5);
        cpp.setText("C\nP\nP\n\n\n");
        cpp.setBorder(null);
        cpp.setEditable(false);
        jScrollPane17.setViewportView(cpp);

        jScrollPane18.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane18
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane18
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane18.setFont(Verdana_12);

        lv = init(lv, C_BLUE, 5, 1, Verdana_8, "L\nV", null, false);
        lv.setForeground(C_WHITE);
        jScrollPane18.setViewportView(lv);

        jScrollPane19.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane19
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane19
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane19.setFont(Verdana_12);

        sp = init(sp, Color_204_204_204, 5, 1, Verdana_8, "S\nP", null, false);
        jScrollPane19.setViewportView(sp);

        jScrollPane20.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane20
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane20
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane20.setFont(Verdana_12);

        pc = init(pc, C_BLUE, 5, 1, Verdana_8, "P\nC", null, false);
        pc.setForeground(C_WHITE);
        jScrollPane20.setViewportView(pc);

        jScrollPane21.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane21
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane21
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane21.setFont(Verdana_12);

        mdr = init(mdr, Color_204_204_204, 5, 1, Verdana_8, "M\nD\nR", null, false);
        jScrollPane21.setViewportView(mdr);

        jScrollPane22.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane22
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane22
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane22.setFont(Verdana_12);

        mar = init(mar, C_BLUE, 5, 1, Verdana_8, "M\nA\nR",
            null, false);
        mar.setForeground(C_WHITE);
        jScrollPane22.setViewportView(mar);

        jScrollPane23.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane23
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane23
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane23.setFont(Verdana_12);

        write = init(write, Color_204_204_204, 5, 1, Verdana_8, "W\nR\nI\nT\nE\n", null, false);
        jScrollPane23.setViewportView(write);

        jScrollPane24.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane24
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane24
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane24.setFont(Verdana_12);

        read = init(read, Color_204_204_204, 5, 1, Verdana_8, "R\nE\nA\nD\n\n", null, false);
        jScrollPane24.setViewportView(read);

        jScrollPane25.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane25
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane25
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane25.setFont(Verdana_12);

        fetch = init(fetch, Color_204_204_204, 5, 1, Verdana_8, "F\nE\nT\nC\nH\n", null, false);
        jScrollPane25.setViewportView(fetch);

        jScrollPane26.setBorder(new LineBorder(Color_255_255_255, 0, true));
        jScrollPane26
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane26
        .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane26.setFont(Verdana_12);

        // Four columns wide with each letter indented four spaces, so the "BUS B" header spans the
        // last four labels, mi33..mi36. secondSubCycle reads those four labels as the B-bus code.
        busb = init(busb, C_BLUE, 5, 4, Verdana_8, "    B\n    U\n    S\n\n    B", null, false);
        busb.setForeground(C_WHITE);
        jScrollPane26.setViewportView(busb);

        // Every MIR label is opaque and starts as "0". The three helper colours only mark columns.
        // The bit values live in the text that setMirContent writes and the sub-cycle methods
        // read.
        mi1 = init(mi1, Color_204_204_204, "0", Verdana_10, true);
        mi2 = init(mi2, Color_204_204_204, "0", Verdana_10,
            true);
        mi3 = init(mi3, Color_204_204_204, "0", Verdana_10,
            true);
        mi4 = init(mi4, Color_204_204_204, "0", Verdana_10,
            true);
        mi5 = init(mi5, Color_204_204_204, "0", Verdana_10,
            true);
        mi6 = init(mi6, Color_204_204_204, "0", Verdana_10,
            true);
        mi7 = init(mi7, Color_204_204_204, "0", Verdana_10,
            true);
        mi8 = init(mi8, Color_204_204_204, "0", Verdana_10,
            true);
        mi9 = init(mi9, Color_204_204_204, "0", Verdana_10,
            true);
        mi10 = init(mi10, C_BLUE, C_WHITE, "0", Verdana_10,
            true);
        mi11 = init(mi11, Color_204_204_204, "0", Verdana_10,
            true);
        mi12 = init(mi12, Color_204_204_255, "0", Verdana_10,
            true);
        mi13 = init(mi13, C_BLUE, C_WHITE, "0", Verdana_10,
            true);
        mi14 = init(mi14, C_BLUE, C_WHITE, "0", Verdana_10,
            true);
        mi15 = init(mi15, Color_204_204_204, "0", Verdana_10,
            true);
        mi16 = init(mi16, Color_204_204_255, "0", Verdana_10,
            true);
        mi17 = init(mi17, Color_204_204_204, "0", Verdana_10,
            true);
        mi18 = init(mi18, Color_204_204_255, "0", Verdana_10,
            true);
        mi19 = init(mi19, Color_204_204_204, "0", Verdana_10,
            true);
        mi20 = init(mi20, Color_204_204_255, "0", Verdana_10,
            true);
        mi21 = init(mi21, C_BLUE, C_WHITE, "0", Verdana_10,
            true);
        mi22 = init(mi22, Color_204_204_255, "0", Verdana_10,
            true);
        mi23 = init(mi23, C_BLUE, C_WHITE, "0", Verdana_10,
            true);
        mi24 = init(mi24, Color_204_204_255, "0", Verdana_10,
            true);
        mi25 = init(mi25, C_BLUE, C_WHITE, "0", Verdana_10,
            true);
        mi26 = init(mi26, Color_204_204_255, "0", Verdana_10,
            true);
        mi27 = init(mi27, C_BLUE, C_WHITE, "0", Verdana_10,
            true);
        mi28 = init(mi28, Color_204_204_255, "0", Verdana_10,
            true);
        mi29 = init(mi29, C_BLUE, C_WHITE, "0", Verdana_10,
            true);
        mi30 = init(mi30, Color_204_204_255, "0", Verdana_10,
            true);
        mi31 = init(mi31, Color_204_204_204, "0", Verdana_10,
            true);
        mi32 = init(mi32, Color_204_204_255, "0", Verdana_10,
            true);
        mi33 = init(mi33, C_BLUE, C_WHITE, "0", Verdana_10,
            true);
        mi34 = init(mi34, C_BLUE, C_WHITE, "0", Verdana_10,
            true);
        mi35 = init(mi35, C_BLUE, C_WHITE, "0", Verdana_10,
            true);
        mi36 = init(mi36, C_BLUE, C_WHITE, "0", Verdana_10,
            true);

        // The first column stacks mi1..mi9 over the ADDR header. The second stacks mi10..mi36 over
        // header panes jScrollPane3..jScrollPane26 in the same left-to-right order. With the
        // headers' texts, this puts mi21..mi29 under H, OPC, TOS, CPP, LV, SP, PC, MDR, MAR and
        // mi15..mi20 under F0, F1, ENA, ENB, INVA, INC. Labels from mi2 on are 8 pixels wide with
        // zero gaps. The non-resizable parallel groups keep each column at its preferred width.
        GroupLayout mirPanelLayout = new GroupLayout(mirPanel);
        mirPanel.setLayout(mirPanelLayout);
        mirPanelLayout.setHorizontalGroup(
            mirPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mirPanelLayout.createSequentialGroup()
                .addGroup(mirPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(mirPanelLayout.createSequentialGroup()
                        .addComponent(mi1)
                        .addGap(0, 0, 0)
                        .addComponent(mi2, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi3, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi4, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi5, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi6, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi7, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi8, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi9, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane2))
                .addGroup(mirPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(mirPanelLayout.createSequentialGroup()
                        .addComponent(mi10, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi11, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi12, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi13, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi14, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi15, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi16, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi17, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi18, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi19, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi20, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi21, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi22, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi23, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi24, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi25, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi26, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi27, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi28, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi29, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi30, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi31, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi32, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi33, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi34, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi35, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(mi36, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE))
                    .addGroup(mirPanelLayout.createSequentialGroup()
                        .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane6, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane7, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane8, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane10, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane11, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane12, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane13, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane14, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane15, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane16, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane17, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane18, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane19, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane20, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane21, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane22, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane23, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane24, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane25, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane26)))
            )
            );
        // All 36 labels share one baseline row at a fixed 15-pixel height. mi1 appears last in
        // this group, but order inside a parallel group does not affect placement. The headers
        // follow at their preferred heights, and a flexible gap below takes any extra height.
        mirPanelLayout.setVerticalGroup(
            mirPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mirPanelLayout.createSequentialGroup()
                .addGroup(mirPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(mi2, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi3, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi4, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi5, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi6, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi7, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi8, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi9, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi10, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi11, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi12, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi13, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi14, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi15, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi16, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi17, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi18, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi19, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi20, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi21, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi22, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi23, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi24, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi25, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi26, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi27, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi28, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi29, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi30, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi31, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi32, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi33, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi34, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi35, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi36, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mi1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mirPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane18, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane19, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane20, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane21, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane22, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane23, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane24, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane25, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane26, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );

        // The control-store list uses a monospaced font so that columns in its lines align.
        // Horizontal scrolling is disabled, so long lines are clipped, while the vertical scroll
        // bar appears as needed. Its preferred size is 290 by 143 pixels.
        ctrlStorePanel.setBorder(BorderFactory.createTitledBorder(null,
            "ControlStore", tBorderDEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, Verdana_11));
        ctrlStorePanel.setOpaque(false);

        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        ctrlStoreList.setBackground(Color_192_192_192);
        ctrlStoreList.setFont(Monospaced_10);
        ctrlStoreList.setToolTipText("controlstore");
        jScrollPane1.setViewportView(ctrlStoreList);

        GroupLayout ctrlStorePanelLayout = new GroupLayout(ctrlStorePanel);
        ctrlStorePanel.setLayout(ctrlStorePanelLayout);
        ctrlStorePanelLayout.setHorizontalGroup(
            ctrlStorePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
            );
        ctrlStorePanelLayout.setVerticalGroup(
            ctrlStorePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(ctrlStorePanelLayout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
                .addContainerGap())
            );

        // Stacks the control store above the MIR panel, both at preferred size, with a flexible
        // gap between them. The wrapper is transparent like the panels inside it.
        GroupLayout mirctrlstorePanelLayout = new GroupLayout(mirctrlstorePanel);
        mirctrlstorePanel.setLayout(mirctrlstorePanelLayout);
        mirctrlstorePanel.setOpaque(false);
        mirctrlstorePanelLayout.setHorizontalGroup(
            mirctrlstorePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(ctrlStorePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(mirPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            );
        mirctrlstorePanelLayout.setVerticalGroup(
            mirctrlstorePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mirctrlstorePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(ctrlStorePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(mirPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            );

        // The three start disabled and change only through setRdRadio, setWrRadio and
        // setFetchRadio. They are not in a ButtonGroup, so more than one can be selected at once.
        rdradio = init(rdradio, false, "rd", Verdana_11);
        wrradio = init(wrradio, false, "wr", Verdana_11);

        fetchradio = init(fetchradio, false, "fetch", Verdana_11);

        // Left column: registerPanel 60 pixels in, with aluLabel and shifter below it. Right
        // column: decoder, the rd/wr/fetch radios, MPC, the O label beside the MIR/control-store
        // block, and highbitPanel. initLines uses absolute pixel coordinates that do not follow
        // these widgets. Changing gaps or sizes here moves the widgets but not the wires drawn to
        // them.
        GroupLayout dataPathLayout = new GroupLayout(dataPath);
        dataPath.setLayout(dataPathLayout);
        dataPathLayout.setHorizontalGroup(
            dataPathLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, dataPathLayout.createSequentialGroup()
                .addGroup(dataPathLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(dataPathLayout.createSequentialGroup()
                        .addContainerGap(126, Short.MAX_VALUE)
                        .addGroup(dataPathLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, dataPathLayout.createSequentialGroup()
                                .addComponent(shifter, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                            .addGroup(GroupLayout.Alignment.TRAILING, dataPathLayout.createSequentialGroup()
                                .addComponent(aluLabel)
                                .addGap(30, 30, 30))))
                    .addGroup(dataPathLayout.createSequentialGroup()
                        .addGap(60, 60, 60)
                        .addComponent(registerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addGroup(dataPathLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(dataPathLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(dataPathLayout.createSequentialGroup()
                            .addGap(50, 50, 50)
                            .addComponent(MPC, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                        .addGroup(dataPathLayout.createSequentialGroup()
                            .addGap(70, 70, 70)
                            .addGroup(dataPathLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(highbitPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGroup(dataPathLayout.createSequentialGroup()
                                    .addComponent(O, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(mirctrlstorePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                        .addGroup(GroupLayout.Alignment.TRAILING, dataPathLayout.createSequentialGroup()
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(rdradio)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(wrradio)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(fetchradio)
                            .addGap(111, 111, 111)))
                    .addGroup(dataPathLayout.createSequentialGroup()
                        .addGap(11, 11, 11)
                        .addComponent(decoder)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        // Vertically, the radio row sits 47 pixels above MPC, beside the 39-pixel decoder label.
        // registerPanel starts 43 pixels down and is followed by a flexible gap of at least 45,
        // then aluLabel, 18 pixels, and shifter. A fixed 54-pixel gap closes the bottom.
        dataPathLayout.setVerticalGroup(
            dataPathLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, dataPathLayout.createSequentialGroup()
                .addGroup(dataPathLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(dataPathLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(dataPathLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(dataPathLayout.createSequentialGroup()
                                .addGroup(dataPathLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(rdradio)
                                    .addComponent(wrradio)
                                    .addComponent(fetchradio))
                                .addGap(47, 47, 47))
                            .addGroup(dataPathLayout.createSequentialGroup()
                                .addComponent(decoder, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                        .addComponent(MPC, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(dataPathLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(dataPathLayout.createSequentialGroup()
                                .addGap(27, 27, 27)
                                .addComponent(O))
                            .addGroup(dataPathLayout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(mirctrlstorePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(highbitPanel, GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE))
                    .addGroup(dataPathLayout.createSequentialGroup()
                        .addGap(43, 43, 43)
                        .addComponent(registerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 45, Short.MAX_VALUE)
                        .addComponent(aluLabel)
                        .addGap(18, 18, 18)
                        .addComponent(shifter, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addGap(54, 54, 54))
            );

        // The menus and plain items are created through the JMenu and JMenuItem helpers, which
        // discard the null field passed in and return a fresh widget with Verdana 11 and the given
        // text.
        menuFile = init(menuFile, "File", Verdana_11);
        initMenu = init(initMenu, "Initialize", Verdana_11);
        viewMenu = init(viewMenu, "View", Verdana_11);
        aboutMenu = init(aboutMenu, "?", Verdana_11);
        accessibilityMenu = init(accessibilityMenu, "Accessibility", Verdana_11);

        exititem = init(exititem, "Exit", Verdana_11);

        saveasitem = init(saveasitem, "Save as", Verdana_11);

        saveitem = init(saveitem, "Save", Verdana_11);
        loaditem = init(loaditem, "Load Program", Verdana_11);
        memoryitem = init(memoryitem, "Memory", Verdana_11);
        registersitem = init(registersitem, "Registers", Verdana_11);
        memoryviewitem = init(memoryviewitem, "Memory Content", Verdana_11);
        syntaxitem = init(syntaxitem, "Syntax", Verdana_11);
        aboutitem = init(aboutitem, "About", Verdana_11);
        changelogitem = init(changelogitem, "Changelog", Verdana_11);
        colorblinditem = new JCheckBoxMenuItem("Color Blindness");

        menuFile.setHorizontalAlignment(SwingConstants.CENTER);
        menuFile.setHorizontalTextPosition(SwingConstants.CENTER);
        // Keyboard shortcuts: Alt+F4 triggers Exit, Alt+F11 toggles Color Blindness and Ctrl+S
        // triggers Save. They fire the same shared menu handler as a mouse click.
        exititem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4,
            InputEvent.ALT_MASK));
        colorblinditem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11,
            InputEvent.ALT_MASK));
        saveitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
            InputEvent.CTRL_MASK));

        // Menu bar order follows the add calls: File (Load Program, Save as, Save, Exit),
        // Accessibility, Initialize (Memory, Registers), View (Memory Content), then "?" (Syntax,
        // About, Changelog).
        menuFile.add(loaditem);
        menuFile.add(saveasitem);
        menuFile.add(saveitem);
        menuFile.add(exititem);
        menuBar.add(menuFile);

        accessibilityMenu.add(colorblinditem);
        menuBar.add(accessibilityMenu);

        initMenu.add(memoryitem);
        initMenu.add(registersitem);
        menuBar.add(initMenu);

        viewMenu.add(memoryviewitem);
        menuBar.add(viewMenu);

        aboutMenu.add(syntaxitem);
        aboutMenu.add(aboutitem);
        aboutMenu.add(changelogitem);
        menuBar.add(aboutMenu);

        setJMenuBar(menuBar);

        // leftPanel is fixed at 362 pixels wide and dataPath keeps its preferred width, both
        // butted together with zero gaps. rightPanel may grow to Short.MAX_VALUE, so a wider
        // window widens only rightPanel.
        JPanel mainPanel = new JPanel();

        GroupLayout layout = new GroupLayout(mainPanel);
        mainPanel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(leftPanel, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(dataPath, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(rightPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(leftPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(dataPath, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(rightPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0))
            );

        // mainPanel is wrapped in a scroll pane, so a window smaller than the layout's preferred
        // size shows scroll bars instead of squeezing the data path.
        JScrollPane main = new JScrollPane(mainPanel);
        getContentPane().add(main);

        // setBounds fixes the top-left corner at (100, 40). The following setSize replaces the 800
        // by 650 size with the screen size minus 300 by 100. For example, on a 1920 by 1080 screen
        // the window becomes 1620 by 980 pixels, still placed at (100, 40).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds(100, 40, 800, 650);
        setSize(screenSize.width - 300, screenSize.height - 100);

        // Runs last, once dataPath exists and has its layout. It only talks to dataPath, which is
        // safe to call here because taskP is not touched.
        initLines();
    }

    /**
     * Like every init overload, this ignores the incoming field and returns a new component. The
     * argument only selects the overload, so callers must assign the result, as initComponents
     * does.
     */
    private JRadioButton init(JRadioButton field, boolean isEnabled, String text, Font font) {
        field = new JRadioButton();
        field.setEnabled(isEnabled);
        field.setText(text);
        field.setFont(font);
        return field;

    }

    /**
     * Delegates background, text, font and opacity to the five-argument label helper, then adds a
     * foreground colour. It is used for the blue MIR labels that need white text.
     */
    private JLabel init(JLabel field, Color background, Color foreground, String text, Font font, boolean isOpaque) {
        field = init(field, background, text, font, isOpaque);
        field.setForeground(foreground);
        return field;
    }

    private JLabel init(JLabel field, Color bg, String text, Font font, boolean isOpaque) {
        field = new JLabel();
        field.setBackground(bg);
        field.setFont(font);
        field.setText(text);
        field.setOpaque(isOpaque);

        return field;
    }

    /**
     * Applies font, text, tooltip, border and enabled state to a new button. An empty tooltip
     * string is passed for buttons that should show no tooltip.
     */
    public JButton init(JButton field, boolean isEnabled, String text, String tooltipText, Font font, Border border) {
        field = new JButton();
        field.setFont(font);
        field.setText(text);
        field.setToolTipText(tooltipText);
        field.setBorder(border);
        field.setEnabled(isEnabled);
        return field;
    }

    /**
     * Used for the register and MPC readouts. The alignment value is a SwingConstants horizontal
     * alignment such as CENTER.
     */
    public JTextField init(JTextField field, boolean isEditable, boolean isOpaque, String text, Font font, int alignment) {
        field = new JTextField();
        field.setEditable(isEditable);
        field.setOpaque(isOpaque);
        field.setText(text);
        field.setFont(font);
        field.setHorizontalAlignment(alignment);
        return field;
    }

    private JMenuItem init(JMenuItem field, String text, Font font) {
        field = new JMenuItem();
        field.setFont(font);
        field.setText(text);
        return field;
    }

    private JMenu init(JMenu field, String text, Font font) {
        field = new JMenu();
        field.setFont(font);
        field.setText(text);
        return field;
    }

    /**
     * Sets colours, size, font and border, but leaves editability at JTextArea's default. That is
     * why microProgram, the only caller, stays editable.
     */
    private JTextArea init(JTextArea field, int rows, int columns, Font font, Border border, Color background, Color foreground) {
        field = new JTextArea();
        field.setBackground(background);
        field.setForeground(foreground);
        field.setColumns(columns);
        field.setRows(rows);
        field.setFont(font);
        field.setBorder(border);
        return field;
    }

    /**
     * Fills a text area with fixed text and an explicit editable flag. The MIR headers pass false,
     * and their background, rows and columns come straight from the arguments.
     */
    private JTextArea init(JTextArea field, Color background, int rows, int column, Font font, String text, Border border, boolean isEditable) {
        field = new JTextArea();
        field.setBackground(background);
        field.setRows(rows);
        field.setColumns(column);
        field.setFont(font);
        field.setText(text);
        field.setBorder(border);
        field.setEditable(isEditable);
        return field;
    }

    /**
     * Tells taskPerformer.addBlinking what to flag. L, H and V pick an indexed array of wires. ALU
     * and BUSC are single elements, so the index passed with them is ignored.
     */
    public enum Lines {
        L, H, V, ALU, BUSC
    }

    /**
     * Defines the wire geometry in dataPath's pixel space. Each call passes an x array and a y
     * array of equal length, plus an int and a colour. All wires start black, and afterwards the
     * sub-cycle methods only recolour them.
     */
    public void initLines() {
        // The nine register wires (H, OPC, TOS, CPP, LV, SP, PC, MDR, MAR) are nested so they
        // never overlap. Each starts 8 pixels further right at y 400, turns 3 pixels lower and 3
        // pixels further left, then ends at x 80 at its register's height. For example, H runs
        // (472,400)→(472,570)→(34,570)→(34,448)→(80,448)→(80,446). MAR runs
        // (536,400)→(536,594)→(10,594)→(10,85)→(80,85)→(80,83).
        int[] xH = {472, 472, 472, 34, 34, 80, 80};
        int[] yH = {400, 570, 570, 570, 448, 448, 446};
        dataPath.addLineComponent(xH, yH, 0, C_BLACK);

        int[] xOPC = {480, 480, 480, 31, 31, 80, 80};
        int[] yOPC = {400, 573, 573, 573, 406, 406, 404};
        dataPath.addLineComponent(xOPC, yOPC, 0, C_BLACK);
        int[] xTOS = {488, 488, 488, 28, 28, 80, 80};
        int[] yTOS = {400, 576, 576, 576, 366, 366, 364};
        dataPath.addLineComponent(xTOS, yTOS, 0, C_BLACK);
        int[] xCPP = {496, 496, 496, 25, 25, 80, 80};
        int[] yCPP = {400, 579, 579, 579, 325, 325, 323};
        dataPath.addLineComponent(xCPP, yCPP, 0, C_BLACK);
        int[] xLV = {504, 504, 504, 22, 22, 80, 80};
        int[] yLV = {400, 582, 582, 582, 284, 284, 282};
        dataPath.addLineComponent(xLV, yLV, 0, C_BLACK);
        int[] xSP = {512, 512, 512, 19, 19, 80, 80};
        int[] ySP = {400, 585, 585, 585, 244, 244, 242};
        dataPath.addLineComponent(xSP, ySP, 0, C_BLACK);
        int[] xPC = {520, 520, 520, 16, 16, 80, 80};
        int[] yPC = {400, 588, 588, 588, 164, 164, 162};
        dataPath.addLineComponent(xPC, yPC, 0, C_BLACK);
        int[] xMDR = {528, 528, 528, 13, 13, 80, 80};
        int[] yMDR = {400, 591, 591, 591, 124, 124, 122};
        dataPath.addLineComponent(xMDR, yMDR, 0, C_BLACK);
        int[] xMAR = {536, 536, 536, 10, 10, 80, 80};
        int[] yMAR = {400, 594, 594, 594, 85, 85, 83};
        dataPath.addLineComponent(xMAR, yMAR, 1, C_BLACK);
        // This second family of wires starts at y 70, with x stepping by 3 from 220 to 244. Each
        // drops to a register's height and ends at x 158, except the DMBRU wire, which ends at x
        // 151.
        int[] xDMDR = {220, 220, 158, 158};
        int[] yDMDR = {70, 124, 124, 122};
        dataPath.addLineComponent(xDMDR, yDMDR, 1, C_BLACK);
        int[] xDPC = {223, 223, 158, 158};
        int[] yDPC = {70, 164, 164, 162};
        dataPath.addLineComponent(xDPC, yDPC, 1, C_BLACK);
        int[] xDMBR = {226, 226, 158, 158};
        int[] yDMBR = {70, 204, 204, 202};
        dataPath.addLineComponent(xDMBR, yDMBR, 1, C_BLACK);
        int[] xDMBRU = {229, 229, 151, 151};
        int[] yDMBRU = {70, 206, 206, 202};
        dataPath.addLineComponent(xDMBRU, yDMBRU, 1, C_BLACK);
        int[] xDSP = {232, 232, 158, 158};
        int[] yDSP = {70, 244, 244, 242};
        dataPath.addLineComponent(xDSP, yDSP, 1, C_BLACK);
        int[] xDLV = {235, 235, 158, 158};
        int[] yDLV = {70, 284, 284, 282};
        dataPath.addLineComponent(xDLV, yDLV, 1, C_BLACK);
        int[] xDCPP = {238, 238, 158, 158};
        int[] yDCPP = {70, 325, 325, 323};
        dataPath.addLineComponent(xDCPP, yDCPP, 1, C_BLACK);
        int[] xDTOS = {241, 241, 158, 158};
        int[] yDTOS = {70, 366, 366, 364};
        dataPath.addLineComponent(xDTOS, yDTOS, 1, C_BLACK);
        int[] xDOPC = {244, 244, 158, 158};
        int[] yDOPC = {70, 406, 406, 404};
        dataPath.addLineComponent(xDOPC, yDOPC, 1, C_BLACK);

        dataPath.setALUInit(95, 450);
        int[] xAFF1 = {207, 250, 250, 303, 303};
        int[] yAFF1 = {490, 490, 515, 515, 492};
        dataPath.addLineComponent(xAFF1, yAFF1, 1, C_BLACK);
        // Each addLabel draws its text at the given point beside the wire just added. The letters
        // N and Z follow the two AFF wires, and the digits follow the wires they annotate.
        dataPath.addLabel("N", 265, 513);
        int[] xAFF2 = {203, 245, 245, 325, 325};
        int[] yAFF2 = {495, 495, 520, 520, 492};
        dataPath.addLineComponent(xAFF2, yAFF2, 1, C_BLACK);
        dataPath.addLabel("Z", 265, 531);
        int[] xMTD = {583, 583, 605, 605, 315};
        int[] yMTD = {410, 440, 440, 50, 50};
        dataPath.addLineComponent(xMTD, yMTD, 1, C_BLACK);
        dataPath.addLabel("4", 450, 60);
        int[] xADDR = {345, 345, 283, 283};
        int[] yADDR = {410, 430, 430, 165};
        dataPath.addLineComponent(xADDR, yADDR, 1, C_BLACK);
        dataPath.addLabel("8", 286, 300);
        int[] xOMPC = {283, 283, 295, 295};
        int[] yOMPC = {138, 130, 130, 120};
        dataPath.addLineComponent(xOMPC, yOMPC, 1, C_BLACK);
        int[] xJMPC = {383, 383, 305, 305, 300};
        int[] yJMPC = {335, 313, 313, 150, 150};
        dataPath.addLineComponent(xJMPC, yJMPC, 1, C_BLACK);
        int[] xMBRO = {158, 158, 260, 260, 267};
        int[] yMBRO = {174, 171, 171, 150, 150};
        dataPath.addLineComponent(xMBRO, yMBRO, 1, C_BLACK);
        dataPath.addLabel("8", 250, 182);
        int[] xHIGHBIT = {290, 265, 265};
        int[] yHIGHBIT = {465, 465, 120};
        dataPath.addLineComponent(xHIGHBIT, yHIGHBIT, 1, C_BLACK);
        int[] xMPCCTRL = {325, 450, 450};
        int[] yMPCCTRL = {98, 98, 135};
        dataPath.addLineComponent(xMPCCTRL, yMPCCTRL, 1, C_BLACK);
        dataPath.addLabel("9", 360, 110);
        int[] xMIRALU = {448, 448, 100, 100, 120};
        int[] yMIRALU = {400, 565, 565, 490, 490};
        dataPath.addLineComponent(xMIRALU, yMIRALU, 1, C_BLACK);
        dataPath.addLabel("6", 101, 530);
        int[] xJAMH = {395, 395, 340};
        int[] yJAMH = {400, 465, 465};
        dataPath.addLineComponent(xJAMH, yJAMH, 1, C_BLACK);
        dataPath.addLabel("2", 350, 475);
        int[] xSHIFT = {413, 413, 210};
        int[] ySHIFT = {400, 535, 535};
        dataPath.addLineComponent(xSHIFT, ySHIFT, 1, C_BLACK);
        dataPath.addLabel("2", 300, 548);
        int[] xRWF = {553, 553, 610, 610, 530};
        int[] yRWF = {400, 450, 450, 20, 20};
        dataPath.addLineComponent(xRWF, yRWF, 1, C_BLACK);
        dataPath.addLabel("3", 560, 30);
        // The grey bus shapes are added after all the wires. The nine horizontal ones share x 167
        // and sit at y 99 through 379.
        dataPath.addBUSComponent(200, 90, 460, C_GRAY);
        dataPath.addBUSComponent(120, 440, 460, C_GRAY);
        dataPath.addBUSComponent(160, 500, 520, C_GRAY);
        dataPath.addBUSComponent(445, 265, 335, C_GRAY);
        dataPath.addHorBUSComponent(167, 99, C_GRAY);
        dataPath.addHorBUSComponent(167, 138, C_GRAY);
        dataPath.addHorBUSComponent(167, 170, C_GRAY);
        dataPath.addHorBUSComponent(167, 185, C_GRAY);
        dataPath.addHorBUSComponent(167, 218, C_GRAY);
        dataPath.addHorBUSComponent(167, 257, C_GRAY);
        dataPath.addHorBUSComponent(167, 295, C_GRAY);
        dataPath.addHorBUSComponent(167, 337, C_GRAY);
        dataPath.addHorBUSComponent(167, 379, C_GRAY);
    }

    /**
     * Lights L26 and V3 and registers both with taskP so the timer flips them. It does not read
     * the MIR labels, so its result is the same for every microinstruction.
     */
    public void firstSubCycle() {
        resetCircuit();
        dataPath.setLColor(C_RED, 26);
        taskP.addBlinking(Lines.L, 26);
        dataPath.setVColor(C_RED, 3);
        taskP.addBlinking(Lines.V, 3);
        dataPath.repaint();
    }

    /**
     * Colouring a wire red and registering it with taskP are separate steps. A wire set red
     * without addBlinking stays steadily red until the next resetCircuit, and a flagged wire that
     * is not red turns red on the first tick. Each branch below therefore does both.
     */
    public void secondSubCycle() {
        resetCircuit();
        dataPath.setLColor(C_BLACK, 26);
        // mi21..mi29 sit under the H, OPC, TOS, CPP, LV, SP, PC, MDR, MAR headers. A "1" in the
        // k-th of them lights wire L(k-1). For example, mi24 = "1" lights L3, and mi29 = "1"
        // lights L8.
        if (mi21.getText().equals("1")) {
            dataPath.setLColor(C_RED, 0);
            taskP.addBlinking(Lines.L, 0);
        }
        if (mi22.getText().equals("1")) {
            dataPath.setLColor(C_RED, 1);
            taskP.addBlinking(Lines.L, 1);
        }
        if (mi23.getText().equals("1")) {
            dataPath.setLColor(C_RED, 2);
            taskP.addBlinking(Lines.L, 2);
        }
        if (mi24.getText().equals("1")) {
            dataPath.setLColor(C_RED, 3);
            taskP.addBlinking(Lines.L, 3);
        }
        if (mi25.getText().equals("1")) {
            dataPath.setLColor(C_RED, 4);
            taskP.addBlinking(Lines.L, 4);
        }
        if (mi26.getText().equals("1")) {
            dataPath.setLColor(C_RED, 5);
            taskP.addBlinking(Lines.L, 5);
        }
        if (mi27.getText().equals("1")) {
            dataPath.setLColor(C_RED, 6);
            taskP.addBlinking(Lines.L, 6);
        }
        if (mi28.getText().equals("1")) {
            dataPath.setLColor(C_RED, 7);
            taskP.addBlinking(Lines.L, 7);
        }
        if (mi29.getText().equals("1")) {
            dataPath.setLColor(C_RED, 8);
            taskP.addBlinking(Lines.L, 8);
        }
        // The three labels under WRITE, READ and FETCH are joined into one string. Any pattern
        // other than "000", for example "010", lights L30, so a single wire stands for all three.
        if (!(mi30.getText() + mi31.getText() + mi32.getText()).equals("000")) {
            dataPath.setLColor(C_RED, 30);
            taskP.addBlinking(Lines.L, 30);
        }
        dataPath.setVColor(C_GRAY, 3);
        // L20 is lit in every second sub-cycle, whatever the MIR holds. V3, lit by firstSubCycle,
        // was already greyed by resetCircuit, so the extra grey setting leaves it unchanged.
        dataPath.setLColor(C_RED, 20);
        taskP.addBlinking(Lines.L, 20);
        // The four BUS B bits select one B-bus source. A code with binary value n from 0 to 8
        // lights L(9+n), H n and V0. For example, "0101" (n = 5) lights L14, H5 and V0. Codes
        // "1001" to "1111" match no branch, so none of these wires light and V0 stays grey.
        String busB = mi33.getText() + mi34.getText() + mi35.getText() + mi36.getText();
        if (busB.equals("0000")) {
            dataPath.setLColor(C_RED, 9);
            dataPath.setHColor(C_RED, 0);
            dataPath.setVColor(C_RED, 0);
            taskP.addBlinking(Lines.L, 9);
            taskP.addBlinking(Lines.H, 0);
            taskP.addBlinking(Lines.V, 0);
        } else if (busB.equals("0001")) {
            dataPath.setLColor(C_RED, 10);
            dataPath.setHColor(C_RED, 1);
            dataPath.setVColor(C_RED, 0);
            taskP.addBlinking(Lines.L, 10);
            taskP.addBlinking(Lines.H, 1);
            taskP.addBlinking(Lines.V, 0);
        } else if (busB.equals("0010")) {
            dataPath.setLColor(C_RED, 11);
            dataPath.setHColor(C_RED, 2);
            dataPath.setVColor(C_RED, 0);
            taskP.addBlinking(Lines.L, 11);
            taskP.addBlinking(Lines.H, 2);
            taskP.addBlinking(Lines.V, 0);
        } else if (busB.equals("0011")) {
            dataPath.setLColor(C_RED, 12);
            dataPath.setHColor(C_RED, 3);
            dataPath.setVColor(C_RED, 0);
            taskP.addBlinking(Lines.L, 12);
            taskP.addBlinking(Lines.H, 3);
            taskP.addBlinking(Lines.V, 0);
        } else if (busB.equals("0100")) {
            dataPath.setLColor(C_RED, 13);
            dataPath.setHColor(C_RED, 4);
            dataPath.setVColor(C_RED, 0);
            taskP.addBlinking(Lines.L, 13);
            taskP.addBlinking(Lines.H, 4);
            taskP.addBlinking(Lines.V, 0);
        } else if (busB.equals("0101")) {
            dataPath.setLColor(C_RED, 14);
            dataPath.setHColor(C_RED, 5);
            dataPath.setVColor(C_RED, 0);
            taskP.addBlinking(Lines.L, 14);
            taskP.addBlinking(Lines.H, 5);
            taskP.addBlinking(Lines.V, 0);
        } else if (busB.equals("0110")) {
            dataPath.setLColor(C_RED, 15);
            dataPath.setHColor(C_RED, 6);
            dataPath.setVColor(C_RED, 0);
            taskP.addBlinking(Lines.L, 15);
            taskP.addBlinking(Lines.H, 6);
            taskP.addBlinking(Lines.V, 0);
        } else if (busB.equals("0111")) {
            dataPath.setLColor(C_RED, 16);
            dataPath.setHColor(C_RED, 7);
            dataPath.setVColor(C_RED, 0);
            taskP.addBlinking(Lines.L, 16);
            taskP.addBlinking(Lines.H, 7);
            taskP.addBlinking(Lines.V, 0);
        } else if (busB.equals("1000")) {
            dataPath.setLColor(C_RED, 17);
            dataPath.setHColor(C_RED, 8);
            dataPath.setVColor(C_RED, 0);
            taskP.addBlinking(Lines.L, 17);
            taskP.addBlinking(Lines.H, 8);
            taskP.addBlinking(Lines.V, 0);
        }
        // mi11 and mi12 sit under the JAMN and JAMZ headers. Either bit being "1" lights L28, so
        // one wire covers both.
        if (mi11.getText().equals("1") || mi12.getText().equals("1")) {
            dataPath.setLColor(C_RED, 28);
            taskP.addBlinking(Lines.L, 28);
        }
        // mi10 sits under the JMPC header. A "1" there lights L23.
        if (mi10.getText().equals("1")) {
            dataPath.setLColor(C_RED, 23);
            taskP.addBlinking(Lines.L, 23);
        }
        // L27, L29 and L21 light on every call, after the MIR-dependent wires.
        dataPath.setLColor(C_RED, 27);
        dataPath.setLColor(C_RED, 29);
        dataPath.setLColor(C_RED, 21);
        taskP.addBlinking(Lines.L, 27);
        taskP.addBlinking(Lines.L, 29);
        taskP.addBlinking(Lines.L, 21);
        dataPath.repaint();
    }

    /**
     * Greys H wires 0–7 again after resetCircuit, then lights the ALU and V2 on every call. V1 is
     * lit only for certain ALU control patterns. addBlinking receives -1 for the ALU because that
     * index is ignored.
     */
    public void thirdSubCycle() {
        resetCircuit();
        for (int i = 0; i < 8; i++) {
            dataPath.setHColor(C_GRAY, i);
        }
        // mi15..mi20 sit under F0, F1, ENA, ENB, INVA and INC. They are joined in that order into
        // a six-character string. For example, F0=1, F1=1, ENA=1, ENB=1, INVA=0, INC=0 gives
        // "111100", which is one of the nine listed patterns and lights V1. "000000" matches none,
        // so V1 stays grey.
        String toALU = mi15.getText() + mi16.getText() + mi17.getText() + mi18.getText() + mi19.getText() + mi20.getText();
        if (toALU.equals("011000") || toALU.equals("011010") || toALU.equals("111100") || toALU.equals("111101") || toALU.equals("111001") || toALU.equals("111111") || toALU.equals("111011") || toALU.equals("001100") || toALU.equals("011100")) {
            dataPath.setVColor(C_RED, 1);
            taskP.addBlinking(Lines.V, 1);
        }
        // The ALU is coloured red before being flagged. On the first tick it flips to the idle
        // colour Color_153_153_255, so the two alternate.
        dataPath.setALUColor(C_RED);
        dataPath.setVColor(C_RED, 2);
        taskP.addBlinking(Lines.V, 2);
        taskP.addBlinking(Lines.ALU, -1);
        dataPath.repaint();
    }

    /**
     * Flags bus C and wires L18 and L19. Bus C is set red now and then alternates between red and
     * C_GRAY on each tick. The ALU and V wires return to their idle colours, which resetCircuit
     * had already set.
     */
    public void fourthSubCycle() {
        resetCircuit();
        dataPath.setBusCColor(C_RED);
        taskP.addBlinking(Lines.BUSC, -1);
        dataPath.setALUColor(Color_153_153_255);
        dataPath.setVColor(C_GRAY, 2);
        dataPath.setVColor(C_GRAY, 1);
        dataPath.setVColor(C_GRAY, 0);
        dataPath.setLColor(C_RED, 18);
        dataPath.setLColor(C_RED, 19);
        taskP.addBlinking(Lines.L, 18);
        taskP.addBlinking(Lines.L, 19);
        dataPath.repaint();
    }

    /**
     * Lights L24, L25 and L22 and flags them. The four memory wires are set blue and bus C black,
     * the same values resetCircuit leaves, so nothing from fourthSubCycle stays lit.
     */
    public void fifthSubCycle() {
        resetCircuit();
        dataPath.setBusCColor(C_BLACK);
        dataPath.setLColor(C_BLACK, 18);
        dataPath.setLColor(C_BLACK, 19);
        dataPath.setLColor(C_RED, 24);
        dataPath.setLColor(C_RED, 25);
        dataPath.setLColor(C_RED, 22);
        taskP.addBlinking(Lines.L, 24);
        taskP.addBlinking(Lines.L, 25);
        taskP.addBlinking(Lines.L, 22);
        dataPath.setMBRMemoryColor(C_BLUE);
        dataPath.setMDRMemoryColor(C_BLUE);
        dataPath.setMARMemoryColor(C_BLUE);
        dataPath.setPCMemoryColor(C_BLUE);
        dataPath.repaint();
    }

    /**
     * Every sub-cycle starts here. It repaints every indexed wire, bus C, the memory wires and the
     * ALU in their idle colours, then calls taskP.reset so that only elements added by the calling
     * sub-cycle keep blinking. The loop bounds 31, 9 and 4 must match taskPerformer's array sizes.
     */
    public void resetCircuit() {
        for (int i = 0; i < 31; i++) {
            dataPath.setLColor(C_BLACK, i);
        }
        for (int i = 0; i < 9; i++) {
            dataPath.setHColor(C_GRAY, i);
        }
        for (int i = 0; i < 4; i++) {
            dataPath.setVColor(C_GRAY, i);
        }
        dataPath.setBusCColor(C_BLACK);
        dataPath.setMBRMemoryColor(C_BLUE);
        dataPath.setMDRMemoryColor(C_BLUE);
        dataPath.setMARMemoryColor(C_BLUE);
        dataPath.setPCMemoryColor(C_BLUE);
        dataPath.setALUColor(Color_153_153_255);
        // Colours are restored before the flags are cleared. Once this returns, no element is
        // flagged, so the next tick only flips the clock until a sub-cycle adds new elements.
        taskP.reset();
        dataPath.repaint();
    }

    /**
     * Sets one of the four memory wires to the given colour and repaints immediately. A null
     * memory throws a NullPointerException at the switch. The default branch is reached by no
     * constant of the current Memory enum.
     */
    public void setMemoryColor(Memory memory, Color color) {
        switch (memory) {
            case MAR:
                dataPath.setMARMemoryColor(color);
                break;
            case MBR:
                dataPath.setMBRMemoryColor(color);
                break;
            case MDR:
                dataPath.setMDRMemoryColor(color);
                break;
            case PC:
                dataPath.setPCMemoryColor(color);
                break;
            default:
                break;
        }
        dataPath.repaint();
    }

    /**
     * Sets the "on" colour, C_RED. Lit elements take it at the next timer tick.
     */
    public void setOnColor(Color color) {
        C_RED = color;
    }

    /**
     * The radios are disabled, so users cannot click them, but setSelected still changes them.
     * They are not grouped, so rd, wr and fetch can be shown selected together.
     */
    public void setRdRadio(boolean set) {
        rdradio.setSelected(set);
    }

    public void setWrRadio(boolean set) {
        wrradio.setSelected(set);
    }

    public void setFetchRadio(boolean set) {
        fetchradio.setSelected(set);
    }

    /**
     * addActionListener adds a listener each time, so calling this twice makes both handlers run
     * on one click. The same applies to the other set...Handler methods.
     */
    public void setSubCycleHandler(ActionListener handler) {
        subcycle.addActionListener(handler);
    }

    public void setSubCycleEnabled(boolean enabled) {
        subcycle.setEnabled(enabled);
    }

    public void setResetHandler(ActionListener handler) {
        reset.addActionListener(handler);
    }

    /**
     * Passes the sub-cycle number to the clock and repaints it at once, without waiting for the
     * next timer tick.
     */
    public void setClockSubCycle(int sub) {
        theClock.setNowInterval(sub);
        theClock.repaint();
    }

    /**
     * The handler runs when "Translate & Load", the only button enabled from the start, is
     * pressed.
     */
    public void setCompileHandler(ActionListener handler) {
        translate.addActionListener(handler);
    }

    public void setBeginHandler(ActionListener handler) {
        begin.addActionListener(handler);
    }

    public void setHaltHandler(ActionListener handler) {
        halt.addActionListener(handler);
    }

    /**
     * Replaces the Start button's label. Its enabled state is set separately through
     * setBeginEnabled.
     */
    public void setBeginText(String txt) {
        begin.setText(txt);
    }

    public void setResetEnabled(boolean enabled) {
        reset.setEnabled(enabled);
    }

    public void setBeginEnabled(boolean enabled) {
        begin.setEnabled(enabled);
    }

    public void setHaltEnabled(boolean enabled) {
        halt.setEnabled(enabled);
    }

    /**
     * Overwrites the whole output pane. Because the pane cannot scroll, text beyond its five
     * visible rows is cut off.
     */
    public void setMalOutput(String s) {
        malOutput.setText(s);
    }

    /**
     * Shows true as "1" and false as "0", the same convention the MIR labels use.
     */
    public void setFlipFlop1(boolean set) {
        flipflop1.setText(set ? "1" : "0");
    }

    public void setFlipFlop2(boolean set) {
        flipflop2.setText(set ? "1" : "0");
    }

    /**
     * Returns the editor's full current text, including unsaved edits, exactly as typed.
     */
    public String getMalTxt() {
        return microProgram.getText();
    }

    /**
     * Writes character i of s (from index 0) into label mi(i+1). s must hold at least 36
     * characters, or substring throws StringIndexOutOfBoundsException partway through. Labels
     * written before the throw keep their new values. mi36 takes everything from index 35 on. With
     * a 37-character string it would show two characters, and the BUS B code read by
     * secondSubCycle would then match no branch.
     */
    public void setMirContent(String s) {
        mi1.setText(s.substring(0, 1));
        mi2.setText(s.substring(1, 2));
        mi3.setText(s.substring(2, 3));
        mi4.setText(s.substring(3, 4));
        mi5.setText(s.substring(4, 5));
        mi6.setText(s.substring(5, 6));
        mi7.setText(s.substring(6, 7));
        mi8.setText(s.substring(7, 8));
        mi9.setText(s.substring(8, 9));
        mi10.setText(s.substring(9, 10));
        mi11.setText(s.substring(10, 11));
        mi12.setText(s.substring(11, 12));
        mi13.setText(s.substring(12, 13));
        mi14.setText(s.substring(13, 14));
        mi15.setText(s.substring(14, 15));
        mi16.setText(s.substring(15, 16));
        mi17.setText(s.substring(16, 17));
        mi18.setText(s.substring(17, 18));
        mi19.setText(s.substring(18, 19));
        mi20.setText(s.substring(19, 20));
        mi21.setText(s.substring(20, 21));
        mi22.setText(s.substring(21, 22));
        mi23.setText(s.substring(22, 23));
        mi24.setText(s.substring(23, 24));
        mi25.setText(s.substring(24, 25));
        mi26.setText(s.substring(25, 26));
        mi27.setText(s.substring(26, 27));
        mi28.setText(s.substring(27, 28));
        mi29.setText(s.substring(28, 29));
        mi30.setText(s.substring(29, 30));
        mi31.setText(s.substring(30, 31));
        mi32.setText(s.substring(31, 32));
        mi33.setText(s.substring(32, 33));
        mi34.setText(s.substring(33, 34));
        mi35.setText(s.substring(34, 35));
        mi36.setText(s.substring(35));
    }

    /**
     * This and the other nine register setters show the int in signed decimal. For example, 255
     * becomes "255" and -1 becomes "-1".
     */
    public void setMar(int value) {
        MAR.setText(new Integer(value).toString());
    }

    public void setMdr(int value) {
        MDR.setText(new Integer(value).toString());
    }

    public void setPc(int value) {
        PC.setText(new Integer(value).toString());
    }

    public void setMbr(int value) {
        MBR.setText(new Integer(value).toString());
    }

    public void setSp(int value) {
        SP.setText(new Integer(value).toString());
    }

    public void setLv(int value) {
        LV.setText(new Integer(value).toString());
    }

    public void setCpp(int value) {
        CPP.setText(new Integer(value).toString());
    }

    public void setTos(int value) {
        TOS.setText(new Integer(value).toString());
    }

    public void setOpc(int value) {
        OPC.setText(new Integer(value).toString());
    }

    public void setH(int value) {
        H.setText(new Integer(value).toString());
    }

    /**
     * Unlike the register setters, this shows the string exactly as given. Callers supply the
     * formatting, such as the nine-digit form the field starts with.
     */
    public void setMpc(String value) {
        MPC.setText(value);
    }

    /**
     * Replaces the list's entire content with the given lines, in array order. Any earlier
     * selection does not carry over to the new data.
     */
    public void setCtrlStoreList(String[] instructions) {
        ctrlStoreList.setListData(instructions);
    }

    /**
     * Attaches one handler to every menu item, including the Color Blindness checkbox. The handler
     * must tell items apart itself, for example by event source or action command. Calling this
     * again adds a second listener to each item.
     */
    public void setMenuHandler(ActionListener handler) {
        memoryitem.addActionListener(handler);
        registersitem.addActionListener(handler);
        memoryviewitem.addActionListener(handler);
        aboutitem.addActionListener(handler);
        exititem.addActionListener(handler);
        syntaxitem.addActionListener(handler);
        changelogitem.addActionListener(handler);
        saveitem.addActionListener(handler);
        saveasitem.addActionListener(handler);
        loaditem.addActionListener(handler);
        colorblinditem.addActionListener(handler);
    }

    /**
     * Picks which of dataPath's four memory wires setMemoryColor recolours.
     */
    public enum Memory {
        MAR, MBR, MDR, PC
    }

    /**
     * Timer listener and blink registry. The flag arrays and booleans record which elements are
     * blinking, and each tick flips every flagged element between C_RED and its off colour. Flags
     * survive between ticks until reset replaces them.
     */
    public class taskPerformer implements ActionListener {

        /**
         * A byte value of 1 means the wire at that index blinks, and 0 means it is left alone. The
         * sizes 31, 9 and 4 match the loop bounds in actionPerformed and resetCircuit.
         */
        public byte[] linesL = new byte[31];
        public byte[] linesH = new byte[9];
        public byte[] linesV = new byte[4];
        /**
         * These two booleans flag the ALU and bus C, the elements that have no index.
         */
        boolean isALUBlinking = false;
        boolean isBusCBlinking = false;

        /**
         * Runs on each Timer tick. The clock always flips between C_RED and C_BLACK, whether or
         * not anything is flagged. Color.equals compares RGB and alpha values, so any element
         * whose colour matches C_RED counts as lit, whatever object it is.
         */
        @Override
        public void actionPerformed(ActionEvent evt) {
            Color clockColor = theClock.getActiveColor();
            if (clockColor.equals(C_RED)) {
                theClock.setActiveColor(C_BLACK);
            } else {
                theClock.setActiveColor(C_RED);
            }
            theClock.repaint();
            // Each flagged wire that is red turns black, and any other colour, such as grey, turns
            // red. For example, V3 set red by firstSubCycle is black after one tick and red again
            // after two.
            for (int i = 0; i < 31; i++) {
                if (linesL[i] == 1) {
                    Color LColor = dataPath.getLColor(i);
                    if (LColor.equals(C_RED)) {
                        dataPath.setLColor(C_BLACK, i);
                    } else {
                        dataPath.setLColor(C_RED, i);
                    }
                }
            }
            for (int i = 0; i < 9; i++) {
                if (linesH[i] == 1) {
                    Color HColor = dataPath.getHColor(i);
                    if (HColor.equals(C_RED)) {
                        dataPath.setHColor(C_BLACK, i);
                    } else {
                        dataPath.setHColor(C_RED, i);
                    }
                }
            }
            for (int i = 0; i < 4; i++) {
                if (linesV[i] == 1) {
                    Color VColor = dataPath.getVColor(i);
                    if (VColor.equals(C_RED)) {
                        dataPath.setVColor(C_BLACK, i);
                    } else {
                        dataPath.setVColor(C_RED, i);
                    }
                }
            }
            // The ALU alternates between C_RED and Color_153_153_255, its idle colour, rather than
            // black.
            if (isALUBlinking) {
                Color ALU = dataPath.getALUColor();
                if (ALU.equals(C_RED)) {
                    dataPath.setALUColor(Color_153_153_255);
                } else {
                    dataPath.setALUColor(C_RED);
                }
            }
            // Bus C alternates between C_RED and C_GRAY, even though resetCircuit and
            // fifthSubCycle leave it black when it is not flagged.
            if (isBusCBlinking) {
                Color BusCColor = dataPath.getBusCColor();
                if (BusCColor.equals(C_RED)) {
                    dataPath.setBusCColor(C_GRAY);
                } else {
                    dataPath.setBusCColor(C_RED);
                }
            }
            dataPath.repaint();
        }

        /**
         * Flags one element for blinking. It does not change the element's colour, and flagging
         * the same element again has no extra effect. For L, H and V the index must be within
         * 0–30, 0–8 and 0–3, or the array store throws ArrayIndexOutOfBoundsException. For ALU and
         * BUSC the index is ignored.
         */
        public void addBlinking(Lines line, int i) {
            switch (line) {
                case L:
                    linesL[i] = 1;
                    break;
                case H:
                    linesH[i] = 1;
                    break;
                case V:
                    linesV[i] = 1;
                    break;
                case ALU:
                    isALUBlinking = true;
                    break;
                case BUSC:
                    isBusCBlinking = true;
                    break;
                default:
                    break;
            }
        }

        /**
         * Clears every flag by swapping in fresh zero-filled arrays and clearing both booleans.
         * Colours are untouched, so an element left red stays red but stops blinking.
         */
        public void reset() {
            linesL = new byte[31];
            linesH = new byte[9];
            linesV = new byte[4];
            isALUBlinking = false;
            isBusCBlinking = false;
        }

        /**
         * Returns the clock to red and every indexed wire to black. The ALU goes to its idle
         * colour and bus C to grey. The flags are left set, so with the timer running, previously
         * flagged elements start flipping again from these colours on the next tick.
         */
        public void resetColors() {
            theClock.setActiveColor(C_RED);
            for (int i = 0; i < 31; i++) {
                dataPath.setLColor(C_BLACK, i);
            }
            for (int i = 0; i < 9; i++) {
                dataPath.setHColor(C_BLACK, i);
            }
            for (int i = 0; i < 4; i++) {
                dataPath.setVColor(C_BLACK, i);
            }
            dataPath.setALUColor(Color_153_153_255);
            dataPath.setBusCColor(C_GRAY);
            theClock.repaint();
            dataPath.repaint();
        }
    }
}
