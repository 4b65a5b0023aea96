/*
 * Tests the rule parser through its results. Each VAR maps its name to the expression text, each
 * parenthesised group and each binary AND becomes a numbered EXP entry, and the last of these is
 * the main expression. Malformed rules throw, and the exact text of toString and toStringIndent is
 * pinned down.
 */
package art.library.model.devices.colors.controller.M.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

class LogicalActionTest
{
    private static final String RULE = "VAR T = STAGE[1].TIME + 5; STAGE[1].GO AND (STAGE[2].END AND GROUP[3].SET_RED)";
    private static final String ESC = String.valueOf((char) 27);

    @Test
    void parsesVariablesAndParenthesesAndRejectsMalformedRules() throws Exception
    {
        LogicalAction action = new LogicalAction(RULE);
        // The inner parenthesised group is numbered first, as EXP1, so the outer expression refers
        // to it by that name.
        assertEquals(Map.of("T", "STAGE[1].TIME + 5", "EXP1", "STAGE[2].END AND GROUP[3].SET_RED", "EXP2", "STAGE[1].GO AND EXP1"), action.getExpressions());
        assertEquals("EXP2", action.getMainExpression());
        // A trailing operator, an OR between terms and an unclosed parenthesis are each expected
        // to throw.
        assertThrows(Exception.class, () -> new LogicalAction("STAGE[1].GO AND"));
        assertThrows(Exception.class, () -> new LogicalAction("STAGE[1].GO OR STAGE[2].END"));
        assertThrows(Exception.class, () -> new LogicalAction("STAGE[1].GO AND (STAGE[2].END AND STAGE[3].GO"));
    }

    @Test
    void listsTheRuleWithItsResolvedTree() throws Exception
    {
        String text = new LogicalAction(RULE).toString();
        assertTrue(text.contains("EXP2 => STAGE[1].GO AND EXP1\r\n"), text);
        // After the entries come the main expression's name, a blank line, and the fully resolved
        // tree with every expression in parentheses.
        assertTrue(text.endsWith("\r\nEXP2\r\n\r\n(STAGE[1].GO AND (STAGE[2].END AND GROUP[3].SET_RED))"), text);
    }

    @Test
    void showsTheRuleAsAnIndentedColouredTree() throws Exception
    {
        String cyan = ESC + "[0;36;40m", white = ESC + "[0;37;40m";
        // Each tree level adds five spaces and a bar, leaves are cyan and the rest is white; the
        // left fold puts the first two terms one level deeper.
        assertEquals(white
                + "\r\n     |     |     " + cyan + "STAGE[1].GO" + white
                + "\r\n     |     |     AND " + cyan + "STAGE[2].GO" + white
                + "\r\n     |     |"
                + "\r\n     |     AND " + cyan + "STAGE[3].END" + white
                + "\r\n     |", new LogicalAction("STAGE[1].GO AND STAGE[2].GO AND STAGE[3].END").toStringIndent());
        // A rule holding only a VAR definition has no tree, so the indented form is empty.
        assertEquals("", new LogicalAction("VAR T = CYCLE.TIME + 5").toStringIndent());
    }

    @Test
    void foldsChainsFromTheLeftKeepsSingleOperandsAndVariableOperators() throws Exception
    {
        LogicalAction chain = new LogicalAction("STAGE[1].GO AND STAGE[2].GO AND STAGE[3].END");
        // Three terms fold from the left: the first pair becomes EXP1, then EXP1 AND the third
        // term becomes EXP2.
        assertEquals(Map.of("EXP1", "STAGE[1].GO AND STAGE[2].GO", "EXP2", "EXP1 AND STAGE[3].END"), chain.getExpressions());
        assertEquals("EXP2", chain.getMainExpression());
        LogicalAction single = new LogicalAction("GROUP[2].SET_RED");
        assertEquals("GROUP[2].SET_RED", single.getMainExpression());
        assertTrue(single.getExpressions().isEmpty());
        assertEquals("CYCLE.TIME - 3", new LogicalAction("VAR X = CYCLE.TIME - 3; STAGE[1].GO").getExpressions().get("X"));
        assertEquals("STAGE[2].TIME / 2", new LogicalAction("VAR X = STAGE[2].TIME / 2; STAGE[1].GO").getExpressions().get("X"));
    }

    @Test
    void acceptsADecimalSecondOperandInAVariable() throws Exception
    {
        assertEquals("CYCLE.TIME * 1.5", new LogicalAction("VAR T = CYCLE.TIME * 1.5; STAGE[1].GO").getExpressions().get("T"));
    }
}
