/*
 * Turns MAL source text into 36-character bit words for the 512-word control store, in two passes.
 * translate strips comments and labels row by row and hands each statement to parse. parse sets
 * the memory and jump bits in a Line and records its goto, if and else labels, while assign fills
 * the C bus, shift, ALU and B bus bits from a lookup table. Only when no line has an error does
 * place resolve the labels, give each line an address and write its NEXT_ADDRESS; the words are
 * then copied into store and source. Each translate starts from new arrays, so the getters
 * describe only the last call.
 */
package Core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Translates a MAL microprogram into the control store: 512 words of 36 characters '0'/'1', in
 * the order of the MIR labels mi1 to mi36 (NEXT_ADDRESS, JMPC JAMN JAMZ, SLL8 SRA1 F0 F1 ENA ENB
 * INVA INC, the C bus, WRITE READ FETCH, the B bus). Addresses that hold no line stay null.
 */
public class Translator {
    /**
     * 512 addresses take 9 bits, the width of NEXT_ADDRESS and MPC; if targets sit at 256 and
     * above.
     */
    public static final int STORE_SIZE = 512;
    /**
     * Registers the C bus writes, in the order of their bits, characters 20 to 28.
     */
    public static final String[] C_BUS = {"H", "OPC", "TOS", "CPP", "LV", "SP", "PC", "MDR", "MAR"};
    /**
     * Registers that drive the B bus, indexed by their 4-bit code; 1111 reads none.
     */
    public static final String[] B_BUS = {"MDR", "PC", "MBR", "MBRU", "SP", "LV", "CPP", "TOS", "OPC"};
    /**
     * F0 F1 ENA ENB INVA INC of each expression, its tokens joined by one space and its B
     * register written as B.
     */
    private static final Map<String, String> ALU = new HashMap<>();

    static {
        // Keys take the token form assign builds, so "-H" is stored as "- H"; the B-first
        // spellings of commutative operations map to the same bits as the H-first ones.
        String[] table = {
            "H", "011000", "B", "010100", "NOT H", "011010", "NOT B", "101100",
            "H + B", "111100", "B + H", "111100", "H + B + 1", "111101", "B + H + 1", "111101",
            "H + 1", "111001", "B + 1", "110101", "B - H", "111111", "B - 1", "110110",
            "- H", "111011", "H AND B", "001100", "B AND H", "001100", "H OR B", "011100",
            "B OR H", "011100", "0", "010000", "1", "110001", "- 1", "110010"};
        for (int i = 0; i < table.length; i += 2) {
            ALU.put(table[i], table[i + 1]);
        }
    }

    private static final String NAME = "[A-Za-z][A-Za-z0-9_]*";
    /**
     * Group 2 keeps the rest of the line, which may be empty; a line with only a label still
     * becomes a microinstruction that does nothing and goes on.
     */
    private static final Pattern LABEL = Pattern.compile("(" + NAME + ")\\s*:(.*)");
    private static final Pattern GOTO_MBR = Pattern.compile("goto\\s*\\(\\s*MBR\\s*\\)");
    private static final Pattern GOTO = Pattern.compile("goto\\s+(" + NAME + ")");
    private static final Pattern IF = Pattern.compile("if\\s*\\(\\s*([NZ])\\s*\\)\\s*goto\\s+(" + NAME + ")");
    private static final Pattern ELSE = Pattern.compile("else\\s+goto\\s+(" + NAME + ")");
    /**
     * Group 1 is lazy and the match spans the whole expression, so only a shift at the end counts,
     * e.g. "H + B << 8" gives "H + B" and "<< 8".
     */
    private static final Pattern SHIFT = Pattern.compile("(.*?)\\s*(<<\\s*8|>>\\s*1)");
    /**
     * Names and numbers are one token and any other character its own, so "SP-1" and "SP - 1" both
     * give SP, -, 1.
     */
    private static final Pattern TOKEN = Pattern.compile("[A-Za-z0-9]+|\\S");

    private String[] store = new String[STORE_SIZE];
    private String[] source = new String[STORE_SIZE];
    private final List<String> errors = new ArrayList<>();
    private int count;

    /**
     * One source line that holds a microinstruction.
     */
    private static class Line {
        /**
         * The row's 1-based number in the text, counting blank and comment rows, used in error
         * messages.
         */
        int number;
        String text;
        String label;
        /**
         * Every control bit off and the B bus field 1111, which drives no register.
         */
        char[] word = "000000000000000000000000000000001111".toCharArray();
        boolean jumps;
        boolean assigns;
        String gotoLabel;
        String ifLabel;
        String elseLabel;
        /**
         * Stays -1 until place sets it; an if target gets its address only once its else target
         * has one.
         */
        int address = -1;
    }

    /**
     * Translates the text. On success the control store holds the program; with any error it
     * is left empty and getErrors names each line at fault.
     */
    public boolean translate(String text) {
        // New arrays rather than clearing the old ones, since getControlStore hands the array
        // itself to Mic1.load, which keeps it.
        store = new String[STORE_SIZE];
        source = new String[STORE_SIZE];
        errors.clear();
        count = 0;
        List<Line> lines = new ArrayList<>();
        Map<String, Line> labels = new HashMap<>();
        // Accepts \n, \r\n and \r line ends, so row numbers match the editor.
        String[] rows = text.split("\r?\n|\r");
        for (int i = 0; i < rows.length; i++) {
            String body = rows[i];
            int comment = body.indexOf("//");
            if (comment >= 0) {
                // Everything from // on is dropped; line.text keeps the row with its comment for
                // the listing.
                body = body.substring(0, comment);
            }
            body = body.trim();
            if (body.isEmpty()) {
                continue;
            }
            Line line = new Line();
            line.number = i + 1;
            line.text = rows[i].trim();
            Matcher m = LABEL.matcher(body);
            if (m.matches()) {
                line.label = m.group(1);
                body = m.group(2);
                // A duplicate label is recorded as an error, which stops translation before place
                // can look the label up.
                if (labels.put(line.label, line) != null) {
                    error(line, "label " + line.label + " is defined twice");
                }
            }
            parse(line, body);
            lines.add(line);
        }
        if (lines.isEmpty()) {
            errors.add("nothing to translate");
        }
        // place assumes every line parsed whole, e.g. each if with its else, so it runs only on an
        // error-free parse.
        if (errors.isEmpty()) {
            place(lines, labels);
        }
        // place may add errors of its own, so the check is repeated; on failure store stays all
        // null.
        if (!errors.isEmpty()) {
            return false;
        }
        for (Line line : lines) {
            store[line.address] = new String(line.word);
            source[line.address] = line.text;
        }
        count = lines.size();
        return true;
    }

    private void parse(Line line, String body) {
        // Statements are cut at every semicolon, so an if and its else are separate parts that
        // must follow each other.
        for (String part : body.split(";")) {
            String s = part.trim();
            Matcher m;
            if (s.isEmpty()) {
                continue;
            } else if (line.ifLabel != null && line.elseLabel == null && !s.startsWith("else")) {
                error(line, "if without else");
                return;
            } else if (s.equals("wr") || s.equals("rd") || s.equals("fetch")) {
                // wr, rd and fetch map to characters 29, 30 and 31 by their place in this list.
                line.word[29 + List.of("wr", "rd", "fetch").indexOf(s)] = '1';
            } else if (GOTO_MBR.matcher(s).matches()) {
                jump(line);
                // Sets JMPC; place then gives NEXT_ADDRESS 0, so Mic1's OR with MBR yields MBR
                // alone.
                line.word[9] = '1';
            } else if ((m = GOTO.matcher(s)).matches()) {
                jump(line);
                line.gotoLabel = m.group(1);
            } else if ((m = IF.matcher(s)).matches()) {
                jump(line);
                // Sets JAMN or JAMZ; the else target goes into NEXT_ADDRESS, and Mic1 ORs in 256
                // when the flag is set.
                line.word[m.group(1).equals("N") ? 10 : 11] = '1';
                line.ifLabel = m.group(2);
            } else if ((m = ELSE.matcher(s)).matches() && line.ifLabel != null && line.elseLabel == null) {
                line.elseLabel = m.group(1);
            } else if (s.contains("=") && !line.assigns) {
                line.assigns = true;
                assign(line, s);
            } else {
                error(line, (s.contains("=") ? "more than one assignment: " : "unknown statement: ") + s);
            }
        }
        // Catches an if that is the last statement on the line.
        if (line.ifLabel != null && line.elseLabel == null) {
            error(line, "if without else");
        }
    }

    private void jump(Line line) {
        if (line.jumps) {
            error(line, "more than one goto");
        }
        line.jumps = true;
    }

    /**
     * Sets the C bits of the targets and the shift, ALU and B bits of the expression.
     */
    private void assign(Line line, String s) {
        // The -1 limit keeps a trailing empty part, so "H =" yields an empty expression and fails
        // instead of reading H as the expression.
        String[] parts = s.split("=", -1);
        for (int i = 0; i < parts.length - 1; i++) {
            String target = parts[i].trim();
            int bit = List.of(C_BUS).indexOf(target);
            if (bit >= 0) {
                line.word[20 + bit] = '1';
            } else if (!target.equals("N") && !target.equals("Z")) {
                error(line, "unknown target " + target);
            }
        }
        String expression = parts[parts.length - 1].trim();
        Matcher shift = SHIFT.matcher(expression);
        if (shift.matches()) {
            line.word[shift.group(2).startsWith("<<") ? 12 : 13] = '1';
            expression = shift.group(1);
        }
        List<String> tokens = new ArrayList<>();
        Matcher token = TOKEN.matcher(expression);
        int bus = -1;
        while (token.find()) {
            int code = List.of(B_BUS).indexOf(token.group());
            // Only the first B bus register becomes B; a second keeps its name and the lookup
            // fails. E.g. "SP - 1" gives bus 4 and "B - 1", which maps to 110110.
            if (code >= 0 && bus < 0) {
                bus = code;
                tokens.add("B");
            } else {
                tokens.add(token.group());
            }
        }
        String alu = ALU.get(String.join(" ", tokens));
        // A B written literally, with no real register, also fails here: bus is below 0 while the
        // tokens hold B.
        if (alu == null || (bus < 0) == tokens.contains("B")) {
            error(line, "unknown expression " + expression);
            return;
        }
        // ALU bits go to characters 14 to 19 and the B code to 32 to 35; with no B register that
        // field stays 1111.
        alu.getChars(0, 6, line.word, 14);
        if (bus >= 0) {
            binary(bus, 4).getChars(0, 4, line.word, 32);
        }
    }

    /**
     * Gives each line its address and its NEXT_ADDRESS: lines in source order from 0, each if
     * target placed at its else target + 256.
     */
    private void place(List<Line> lines, Map<String, Line> labels) {
        // Maps each if target to its else label; several ifs may share a target only if they share
        // the else too.
        Map<String, String> elseOf = new HashMap<>();
        for (Line line : lines) {
            for (String label : new String[] {line.gotoLabel, line.ifLabel, line.elseLabel}) {
                if (label != null && !labels.containsKey(label)) {
                    error(line, "unknown label " + label);
                }
            }
            // An unknown else label has already been reported just above, so only known pairs are
            // recorded.
            if (line.ifLabel != null && labels.containsKey(line.elseLabel)) {
                String other = elseOf.putIfAbsent(line.ifLabel, line.elseLabel);
                if (other != null && !other.equals(line.elseLabel)) {
                    error(line, "label " + line.ifLabel + " must sit at both " + other + " + 256 and "
                        + line.elseLabel + " + 256");
                }
            }
        }
        // Addresses are not given while any label is unknown or conflicting.
        if (!errors.isEmpty()) {
            return;
        }
        int inOrder = 0;
        for (Line line : lines) {
            // Each line that is not an if target, labelled or not, takes the next address in
            // source order; four such lines get 0 to 3, leaving inOrder at 4.
            if (!elseOf.containsKey(line.label)) {
                line.address = inOrder++;
            }
        }
        Line[] taken = new Line[STORE_SIZE];
        for (Line line : lines) {
            // Each line starts with an empty seen set, so a cycle is looked for only along its own
            // chain.
            int address = address(line, labels, elseOf, new HashSet<>());
            if (address >= STORE_SIZE) {
                error(line, "address " + address + " is past 511");
            } else if (address >= 0 && taken[address] != null) {
                error(line, "address " + address + " is taken by line " + taken[address].number);
            } else if (address >= 0) {
                taken[address] = line;
            }
        }
        // Stops at the first error; NEXT_ADDRESS is written only while everything is still valid.
        for (int i = 0; i < lines.size() && errors.isEmpty(); i++) {
            Line line = lines.get(i);
            int next;
            if (line.word[9] == '1') {
                next = 0;
            } else if (line.elseLabel != null) {
                next = labels.get(line.elseLabel).address;
            } else if (line.gotoLabel != null) {
                next = labels.get(line.gotoLabel).address;
            } else {
                // Without a goto, control falls to the next source line's address, wherever that
                // line was placed; the last line goes to inOrder, the first address not handed out
                // in order.
                next = i + 1 < lines.size() ? lines.get(i + 1).address : inOrder;
            }
            if (next >= STORE_SIZE) {
                error(line, "address " + next + " is past 511");
            }
            binary(next, 9).getChars(0, 9, line.word, 0);
        }
    }

    /**
     * The address of an if target, its else target's + 256; -1 when the chain comes back to it.
     */
    private int address(Line line, Map<String, Line> labels, Map<String, String> elseOf, Set<Line> seen) {
        // An address already set is returned as it is; an unset, unseen line is placed from its
        // else target, e.g. else at 3 gives 259.
        if (line.address < 0 && seen.add(line)) {
            int base = address(labels.get(elseOf.get(line.label)), labels, elseOf, seen);
            if (base >= 0) {
                line.address = base + 256;
            }
        } else if (line.address < 0) {
            error(line, "label " + line.label + " would have to sit at two places");
            return -2;
        }
        return line.address;
    }

    /**
     * The value in binary, padded with zeros to the given number of digits.
     */
    public static String binary(int value, int digits) {
        // Used for NEXT_ADDRESS, B codes and the MPC display; 5 with 9 digits gives 000000101.
        String bits = Integer.toBinaryString(value);
        return "0".repeat(Math.max(0, digits - bits.length())) + bits;
    }

    private void error(Line line, String message) {
        errors.add("line " + line.number + ": " + message);
    }

    /**
     * The 512 words; null where no line was placed.
     */
    public String[] getControlStore() {
        // The array itself, which Mic1.load keeps; the next translate builds a new array rather
        // than changing this one.
        return store;
    }

    /**
     * The source line placed at this address.
     */
    public String getSource(int address) {
        return source[address];
    }

    public List<String> getErrors() {
        // The live list, which the next translate clears.
        return errors;
    }

    /**
     * How many microinstructions the last translation loaded.
     */
    public int getCount() {
        return count;
    }
}
