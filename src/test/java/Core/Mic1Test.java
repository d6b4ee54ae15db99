/*
 * Tests the simulated machine one clock cycle at a time. Each case sets the ten registers, writes
 * one 36-bit word at address 0 from its fields, runs the five sub-cycles, then reads registers,
 * flags, MPC and memory. The cases expect load to start again at address 0 while keeping register
 * values, so consecutive cycles in one test carry values forward. They cover the ALU functions,
 * the shifter, the B and C buses, next-address logic, memory access and reset.
 */
package Core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class Mic1Test {

    private final Mic1 mic1 = new Mic1();

    /**
     * Registers in the order MAR MDR PC MBR SP LV CPP TOS OPC H.
     */
    private void registers(int... values) {
        mic1.setInitialRegisters(values);
    }

    /**
     * Loads one word at address 0, built from its fields, and runs one clock cycle.
     */
    private void cycle(String next, String jam, String alu, String c, String mem, String b) {
        String[] store = new String[Translator.STORE_SIZE];
        // Fields in order: 9-bit next address, 3 jump bits, 2 shift and 6 ALU bits, 9 C bits, 3
        // memory bits, then the 4-bit B code.
        store[0] = next + jam + alu + c + mem + b;
        mic1.load(store);
        for (int sub = 1; sub <= 5; sub++) {
            assertEquals(sub, mic1.subCycle());
        }
    }

    @Test
    void aluWorksByItsBits() {
        // With H = 12 and TOS = 10 on B, for example, 111111 gives TOS - H = -2 and 001110 gives
        // NOT H AND TOS = 2.
        String[] cases = {
            "001100", "8", "011100", "14", "101100", "-11", "111100", "22", "111101", "23",
            "111111", "-2", "110100", "10", "111000", "12", "001110", "2", "010000", "0", "110010", "-1"};
        for (int i = 0; i < cases.length; i += 2) {
            registers(0, 0, 0, 0, 0, 0, 0, 10, 0, 12);
            cycle("000000001", "000", "00" + cases[i], "010000000", "000", "0111");
            assertEquals(Integer.parseInt(cases[i + 1]), mic1.get("OPC"), cases[i]);
        }
    }

    @Test
    void shifterFollowsTheAluAndFlagsReadTheAlu() {
        registers(0, 0, 0, 0, 0, 0, 0, 0x00800001, 0, 0);
        // 0x00800001 shifted left by 8 gives 0x80000100, which is negative. N stays clear because
        // the ALU output itself was positive.
        cycle("000000001", "000", "10010100", "100000000", "000", "0111");
        assertEquals(0x80000100, mic1.get("H"));
        assertFalse(mic1.isN(), "N reads the ALU, not the shifter");
        registers(0, 0, 0, 0, 0, 0, 0, -7, 0, 0);
        // -7 shifted right by one keeps its sign, giving -4.
        cycle("000000001", "000", "01010100", "100000000", "000", "0111");
        assertEquals(-4, mic1.get("H"));
        assertTrue(mic1.isN());
        assertFalse(mic1.isZ());
        cycle("000000001", "000", "00010000", "000000000", "000", "1111");
        assertTrue(mic1.isZ());
        assertFalse(mic1.isN());
    }

    @Test
    void bBusSourcesAndCBusTargets() {
        registers(0, 1, 2, 0xF0, 4, 5, 6, 7, 8, 0);
        // Codes 2 and 3 read MBR 0xF0 sign-extended as -16 and unsigned as 240; codes 9 to 15 give
        // 0.
        int[] expected = {1, 2, -16, 240, 4, 5, 6, 7, 8, 0, 0, 0, 0, 0, 0, 0};
        for (int code = 0; code < 16; code++) {
            cycle("000000001", "000", "00010100", "100000000", "000", Translator.binary(code, 4));
            assertEquals(expected[code], mic1.get("H"), "B code " + code);
        }
        registers(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Setting all nine C bits with the ALU constant 1 sets every register but MBR, which has
        // no C bit.
        cycle("000000001", "000", "00110001", "111111111", "000", "1111");
        for (String r : Mic1.REGISTERS) {
            assertEquals(r.equals("MBR") ? 0 : 1, mic1.get(r), r);
        }
        assertEquals(1, mic1.getMpc());
    }

    @Test
    void nextMpcFromJamnJamzAndJmpc() {
        registers(0, 0, 0, 0x2C, 0, 0, 0, 0, 0, 0);
        cycle("000000101", "010", "00110010", "000000000", "000", "1111");
        assertEquals(256 + 5, mic1.getMpc(), "JAMN with N");
        cycle("000000101", "001", "00110010", "000000000", "000", "1111");
        assertEquals(5, mic1.getMpc(), "JAMZ without Z");
        cycle("000000101", "001", "00010000", "000000000", "000", "1111");
        assertEquals(256 + 5, mic1.getMpc(), "JAMZ with Z");
        // JMPC ORs MBR into the next address: 0x101 | 0x2C = 0x12D, that is 256 + 0x2D.
        cycle("100000001", "100", "00010000", "000000000", "000", "1111");
        assertEquals(256 + 0x2D, mic1.getMpc(), "JMPC ORs MBR");
        assertTrue(mic1.hasEnded());
    }

    @Test
    void memoryReadWriteFetchAndOutside() {
        int[] words = new int[Mic1.MEMORY_SIZE];
        words[3] = 0x11223344;
        mic1.setInitialMemory(words);
        registers(3, 0, 14, 0, 0, 0, 0, 0, 0, 0);
        cycle("000000001", "000", "00000000", "000000000", "011", "1111");
        assertEquals(0x11223344, mic1.get("MDR"));
        // Byte 14 is byte 2 of word 3, counting from the high end: 0x11, 0x22, then 0x33.
        assertEquals(0x33, mic1.get("MBR"), "byte 14 is the third of word 3");
        registers(5, 99, 0, 0, 0, 0, 0, 0, 0, 0);
        cycle("000000001", "000", "00000000", "000000000", "100", "1111");
        assertEquals(99, mic1.getMemory()[5]);
        // Reset restores the memory image given to setInitialMemory, undoing the write but keeping
        // word 3.
        mic1.reset();
        assertEquals(0, mic1.getMemory()[5]);
        assertEquals(0x11223344, mic1.getMemory()[3]);

        registers(Mic1.MEMORY_SIZE, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertThrows(IllegalStateException.class,
            () -> cycle("000000001", "000", "00000000", "000000000", "010", "1111"));
        // A failed read leaves the MPC at 0, since the cycle did not complete.
        assertEquals(0, mic1.getMpc());
        registers(0, 0, -1, 0, 0, 0, 0, 0, 0, 0);
        assertThrows(IllegalStateException.class,
            () -> cycle("000000001", "000", "00000000", "000000000", "001", "1111"));
    }

    @Test
    void resetBringsBackTheInitialState() {
        registers(0, 0, 0, 0, 0, 0, 0, 0, 0, 7);
        cycle("000000011", "000", "00110010", "111111111", "000", "1111");
        mic1.reset();
        assertEquals(7, mic1.get("H"));
        assertEquals(0, mic1.get("MAR"));
        assertEquals(0, mic1.getMpc());
        assertEquals("0".repeat(36), mic1.getMir());
        assertFalse(mic1.isN());
        assertEquals(1, mic1.subCycle());
    }
}
