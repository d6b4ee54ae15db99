package Core;

import java.util.List;

/**
 * The MIC-1 machine: its registers, memory, MIR, MPC and the N and Z flip-flops. Each call of
 * subCycle does the work of the next of the five subcycles of a clock cycle.
 */
public class Mic1 {
    public static final int MEMORY_SIZE = 1024;
    /**
     * The registers, in the order of the register fields from top to bottom.
     */
    public static final String[] REGISTERS = {"MAR", "MDR", "PC", "MBR", "SP", "LV", "CPP", "TOS", "OPC", "H"};
    private static final List<String> NAMES = List.of(REGISTERS);

    private final int[] initialRegisters = new int[REGISTERS.length];
    private final int[] initialMemory = new int[MEMORY_SIZE];
    private final int[] registers = new int[REGISTERS.length];
    private final int[] memory = new int[MEMORY_SIZE];
    private String[] controlStore = new String[Translator.STORE_SIZE];
    private String mir;
    private int mpc;
    private int subCycle;
    private int busB;
    private int alu;
    private int shifter;
    private boolean n;
    private boolean z;

    public Mic1() {
        reset();
    }

    /**
     * Loads a control store, as Translator gives it, and starts over.
     */
    public void load(String[] store) {
        controlStore = store;
        reset();
    }

    /**
     * Registers and memory back to their initial values, MPC 0, MIR all zeros, N and Z off, and
     * the next subcycle the first.
     */
    public void reset() {
        System.arraycopy(initialRegisters, 0, registers, 0, registers.length);
        System.arraycopy(initialMemory, 0, memory, 0, MEMORY_SIZE);
        mir = "0".repeat(36);
        mpc = 0;
        subCycle = 0;
        n = false;
        z = false;
    }

    /**
     * Does the work of the next subcycle and returns its number, 1 to 5. A memory address outside
     * memory throws IllegalStateException and leaves MPC where it is.
     */
    public int subCycle() {
        int next = subCycle % 5 + 1;
        switch (next) {
            case 1:
                mir = controlStore[mpc];
                break;
            case 2:
                busB = busB();
                break;
            case 3:
                int a = bit(16) ? get("H") : 0;
                if (bit(18)) {
                    a = ~a;
                }
                int b = bit(17) ? busB : 0;
                if (bit(14) && bit(15)) {
                    alu = a + b + (bit(19) ? 1 : 0);
                } else if (bit(14)) {
                    alu = ~b;
                } else {
                    alu = bit(15) ? a | b : a & b;
                }
                shifter = bit(12) ? alu << 8 : alu;
                shifter = bit(13) ? shifter >> 1 : shifter;
                break;
            case 4:
                for (int i = 0; i < Translator.C_BUS.length; i++) {
                    if (bit(20 + i)) {
                        registers[NAMES.indexOf(Translator.C_BUS[i])] = shifter;
                    }
                }
                n = alu < 0;
                z = alu == 0;
                break;
            default:
                memory();
                int address = Integer.parseInt(mir.substring(0, 9), 2);
                if ((bit(10) && n) || (bit(11) && z)) {
                    address |= 256;
                }
                mpc = bit(9) ? address | get("MBR") : address;
                break;
        }
        subCycle = next;
        return next;
    }

    /**
     * The value MIR puts on the B bus: MBR sign-extended, MBRU zero-extended, 0 for no register.
     */
    private int busB() {
        int code = Integer.parseInt(mir.substring(32), 2);
        if (code >= Translator.B_BUS.length) {
            return 0;
        }
        String source = Translator.B_BUS[code];
        if (source.equals("MBR")) {
            return (byte) get("MBR");
        }
        return get(source.equals("MBRU") ? "MBR" : source);
    }

    /**
     * rd, wr and fetch, with MAR and PC as this microinstruction left them.
     */
    private void memory() {
        int mar = get("MAR");
        int pc = get("PC");
        if ((bit(29) || bit(30)) && (mar < 0 || mar >= MEMORY_SIZE)) {
            throw new IllegalStateException("MAR " + mar + " is outside memory");
        }
        if (bit(31) && (pc < 0 || pc >= MEMORY_SIZE * 4)) {
            throw new IllegalStateException("PC " + pc + " is outside memory");
        }
        if (bit(30)) {
            registers[NAMES.indexOf("MDR")] = memory[mar];
        }
        if (bit(29)) {
            memory[mar] = get("MDR");
        }
        if (bit(31)) {
            registers[NAMES.indexOf("MBR")] = memory[pc / 4] >>> (8 * (3 - pc % 4)) & 0xFF;
        }
    }

    /**
     * The initial values of the registers, in the order of REGISTERS.
     */
    public int[] getInitialRegisters() {
        return initialRegisters.clone();
    }

    /**
     * Sets the initial values of the registers, in the order of REGISTERS, and the registers to
     * them at once. MBR keeps its low byte.
     */
    public void setInitialRegisters(int[] values) {
        System.arraycopy(values, 0, initialRegisters, 0, initialRegisters.length);
        initialRegisters[NAMES.indexOf("MBR")] &= 0xFF;
        System.arraycopy(initialRegisters, 0, registers, 0, registers.length);
    }

    public int[] getInitialMemory() {
        return initialMemory.clone();
    }

    /**
     * Sets the initial words of memory, and memory to them at once.
     */
    public void setInitialMemory(int[] words) {
        System.arraycopy(words, 0, initialMemory, 0, MEMORY_SIZE);
        System.arraycopy(words, 0, memory, 0, MEMORY_SIZE);
    }

    /**
     * The words of memory as they are now.
     */
    public int[] getMemory() {
        return memory.clone();
    }

    private boolean bit(int i) {
        return mir.charAt(i) == '1';
    }

    /**
     * The value of a register named as in REGISTERS; MBR from 0 to 255.
     */
    public int get(String register) {
        return registers[NAMES.indexOf(register)];
    }

    /**
     * Whether MPC has reached an address that holds no microinstruction.
     */
    public boolean hasEnded() {
        return controlStore[mpc] == null;
    }

    public String getMir() {
        return mir;
    }

    public int getMpc() {
        return mpc;
    }

    public boolean isN() {
        return n;
    }

    public boolean isZ() {
        return z;
    }
}
