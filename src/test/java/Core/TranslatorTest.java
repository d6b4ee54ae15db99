/*
 * Checks the translation of microprogram text into 36-bit control-store words: the bit fields each
 * statement sets, where labelled lines are placed, and the line-numbered errors. The helpers
 * assert success or failure first. A failed translation is expected to leave slot 0 of the store
 * empty and to report its errors as a list.
 */
package Core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class TranslatorTest {

    private final Translator translator = new Translator();

    private String[] translate(String text) {
        assertTrue(translator.translate(text), () -> translator.getErrors().toString());
        return translator.getControlStore();
    }

    private String word(String line) {
        return translate(line)[0];
    }

    private List<String> errors(String text) {
        assertFalse(translator.translate(text));
        assertNull(translator.getControlStore()[0]);
        return translator.getErrors();
    }

    @Test
    void everyExpressionGivesItsAluBitsAndItsBRegister() {
        String[] table = {
            "H", "011000", "TOS", "010100", "NOT H", "011010", "NOT TOS", "101100",
            "H + TOS", "111100", "TOS + H", "111100", "H + TOS + 1", "111101", "TOS + H + 1", "111101",
            "H + 1", "111001", "TOS + 1", "110101", "TOS - H", "111111", "TOS - 1", "110110",
            "-H", "111011", "H AND TOS", "001100", "TOS AND H", "001100", "H OR TOS", "011100",
            "TOS OR H", "011100", "0", "010000", "1", "110001", "-1", "110010"};
        for (int i = 0; i < table.length; i += 2) {
            String w = word("H = " + table[i]);
            // Characters 14 to 20 are the ALU bits and the characters from 32 on are the B code,
            // which is 1111 when only H is used. Swapping the operands does not change the bits.
            assertEquals(table[i + 1], w.substring(14, 20), table[i]);
            assertEquals(table[i].contains("TOS") ? "0111" : "1111", w.substring(32), table[i]);
        }
        String[] sources = {"MDR", "PC", "MBR", "MBRU", "SP", "LV", "CPP", "TOS", "OPC"};
        for (int code = 0; code < sources.length; code++) {
            // B codes follow the order of the sources, from MDR as 0 up to OPC as 8.
            assertEquals(code, Integer.parseInt(word("H = " + sources[code]).substring(32), 2));
        }
    }

    @Test
    void targetsShiftsAndMemorySetTheirBits() {
        assertEquals("100000001", word("MAR = H = MDR").substring(20, 29));
        assertEquals("011111110", word("OPC = TOS = CPP = LV = SP = PC = MDR = 0").substring(20, 29));
        // N and Z as targets set no C bits.
        assertEquals("000000000", word("N = Z = H").substring(20, 29));
        assertEquals("10", word("H = MDR << 8").substring(12, 14));
        assertEquals("01", word("H = H + 1 >> 1").substring(12, 14));
        assertEquals("100", word("wr").substring(29, 32));
        assertEquals("011", word("rd; fetch").substring(29, 32));
        // Comment and blank lines take no address; a bare label gives an empty word whose next
        // address is 1.
        assertEquals("000000001000000000000000000000001111", word("// only a comment\n\nlabel:"));
    }

    @Test
    void gotosAndPlacement() {
        String[] store = translate(
            "start: MAR = SP = SP + 1; rd\n"
            + "H = MDR << 8\n"
            + "Z = H; if (Z) goto zero; else goto start\n"
            + "zero: TOS = NOT H; wr; goto (MBR)\n");
        // Word 0 splits as next 1, jump 000, shift 00, ALU 110101, C 000001001 for SP and MAR,
        // memory 010 and B 0100 for SP.
        assertEquals("000000001000001101010000010010100100", store[0]);
        assertEquals("000000010000100101001000000000000000", store[1]);
        assertEquals("000000000001000110000000000000001111", store[2]);
        // The true target zero sits at start + 256, with JMPC set and next 0.
        assertEquals("000000000100000110100010000001001111", store[256]);
        assertNull(store[3]);
        assertEquals(4, translator.getCount());
        assertEquals("zero: TOS = NOT H; wr; goto (MBR)", translator.getSource(256));

        store = translate("a: H = 0\nN = H; if (N) goto neg; else goto a\nneg: goto b\nb: H = 1");
        // neg is the true target of a branch whose else is a at 0, so it sits at 256. b, jumped to
        // from neg, takes the next free address, 2, and as the last line it names 3 as next.
        assertEquals("010", store[1].substring(9, 12));
        assertEquals(0, Integer.parseInt(store[1].substring(0, 9), 2));
        assertEquals(2, Integer.parseInt(store[256].substring(0, 9), 2));
        assertEquals(3, Integer.parseInt(store[2].substring(0, 9), 2), "after the last line");
    }

    @Test
    void statementErrorsNameTheirLine() {
        assertEquals(List.of("line 2: unknown label nowhere"), errors("H = 0\ngoto nowhere"));
        assertEquals(List.of("line 1: unknown target X", "line 1: unknown expression H + H"), errors("X = H + H"));
        // Every accepted two-operand expression has H on one side, and MDR + TOS has neither.
        assertEquals(List.of("line 1: unknown expression MDR + TOS"), errors("H = MDR + TOS"));
        assertEquals(List.of("line 1: unknown statement: jump"), errors("jump"));
        assertEquals(List.of("line 1: more than one assignment: H = 1"), errors("H = 0; H = 1"));
        assertEquals(List.of("line 1: more than one goto"), errors("a: goto a; goto (MBR)"));
        assertEquals(List.of("line 1: if without else"), errors("a: if (N) goto a"));
        assertEquals(List.of("line 2: label a is defined twice"), errors("a: H = 0\na: H = 1"));
        assertEquals(List.of("nothing to translate"), errors(" \n// nothing\n"));
    }

    @Test
    void placementConflictsAreErrors() {
        // With a at 0 and b at 1, t would have to sit at both 256 and 257.
        assertEquals(List.of("line 2: label t must sit at both a + 256 and b + 256"),
            errors("a: if (Z) goto t; else goto a\nb: if (N) goto t; else goto b\nt: H = 0"));
        assertEquals(List.of("line 3: address 256 is taken by line 2"),
            errors("a: if (Z) goto t; else goto a\nu: H = 1\nt: H = 0\nb: if (N) goto u; else goto a"));
        assertEquals(List.of("line 1: label a would have to sit at two places"), errors("a: if (Z) goto a; else goto a"));
        StringBuilder program = new StringBuilder("x: if (Z) goto y; else goto last\n");
        for (int i = 0; i < 300; i++) {
            program.append("H = 0\n");
        }
        // last follows the 300 filler lines at 301, so y must sit at 301 + 256 = 557, past the
        // 9-bit limit of 511.
        assertEquals(List.of("line 302: address 557 is past 511"), errors(program + "y: H = 1\nlast: H = 0"));
    }
}
