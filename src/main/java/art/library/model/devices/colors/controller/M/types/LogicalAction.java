/*
 * Parses semicolon-separated rule text into named sub-expressions and a root expression, and
 * renders the result as a flat listing or as a colored, indented tree. The constructor does all
 * the writing. VAR statements become arithmetic entries in the shared map, and a bare action
 * becomes the root directly. Every other statement is broken up first at parentheses (innermost
 * first) and then at each AND, with each piece stored under a generated EXPn name. Validation
 * throws a plain Exception when an operand fits none of the patterns. The getters and renderers
 * only read the map and the root, and resolveExpression rebuilds fully parenthesised text from
 * them.
 */
package art.library.model.devices.colors.controller.M.types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogicalAction
{
    /**
     * Counter behind the generated EXPn names. It is shared by all statements of one input and is
     * also advanced by validation-only passes, so names are unique but can have gaps.
     */
    private int number = 0;
    /**
     * Holds VAR definitions (name to "a op b") and generated EXPn entries (an operand or "left AND
     * right") in one key namespace.
     */
    private Map<String, String> map = new HashMap<String, String>();
    /**
     * Root of the last non-VAR statement: either a generated EXPn name, or the statement with
     * spaces removed when it is a single action. It stays null if every statement is a VAR.
     */
    private String mainExpression = null;
    /**
     * The operator carries its surrounding spaces, so only a spaced AND is counted or split on.
     */
    private String[] logicalOperators =
    { " AND " };
    private String[] logicalFunctions =
    { "STAGE", "GROUP", "CYCLE", "PLAN", "CONTROL" };
    /**
     * One atomic operand, matched after spaces are removed: an EXPn reference, STAGE[n].GO or END,
     * STAGE[n].SET_TIME= a two-term arithmetic, or GROUP[n].SET_RED.
     */
    private String regex1 = "EXP\\d{1,5}|STAGE\\[\\d{1,5}\\].(GO|END)|STAGE\\[\\d{1,5}\\].SET_TIME(=)((\\d{1,5}|STAGE\\[\\d{1,5}].(TIME|MINIMUM|ELAPSED)|CYCLE.(TIME|ELAPSED)|GROUP\\[\\d{1,5}\\].(ELAPSED_GREEN))(\\+|-|\\*|\\/)(\\d{1,5}|STAGE\\[\\d{1,5}].(TIME|MINIMUM|ELAPSED)|CYCLE.(TIME|ELAPSED)|GROUP\\[\\d{1,5}\\].(ELAPSED_GREEN)))|GROUP\\[\\d{1,5}\\].SET_RED";
    private String regex2 = "AND";
    /**
     * A single binary arithmetic of two terms (words, stage, cycle, group, plan, control or DL
     * fields, decimals or integers), used for VAR right-hand sides and for rechecking stored VAR
     * values.
     */
    private String regexVAR2 = "(\\w+|STAGE\\[\\d{1,5}\\].(TIME|MINIMUM|ELAPSED|MAXIMUM)|CYCLE.(TIME|ELAPSED)|GROUP\\[\\d{1,5}\\].(ELAPSED_GREEN)|PLAN.(NUMBER)|CONTROL.(MODE)|DL\\[\\d{1,5}\\].(TON|TOFF)|\\d{1,}.\\d{1,}|\\d{1,})(\\+|-|\\*|\\/)(\\w+|STAGE\\[\\d{1,5}\\].(TIME|MINIMUM|ELAPSED|MAXIMUM)|CYCLE.(TIME|ELAPSED)|GROUP\\[\\d{1,5}\\].(ELAPSED_GREEN)|DL\\[\\d{1,5}\\].(TON|TOFF)|PLAN.(NUMBER)|CONTROL.(MODE)|\\d{1,}.\\d{1,}|\\d{1,})";
    /**
     * A whole VAR statement once spaces are removed, for example VARX=5+3.
     */
    private String regexVAR1 = "VAR\\w+(=)" + regexVAR2;

    public LogicalAction(String input) throws Exception
    {
        // Upper-casing first lets every pattern use upper-case keywords only, and turning line
        // breaks into spaces lets one statement span several lines.
        input = input.toUpperCase().trim();
        input = input.replaceAll("\r", " ");
        input = input.replaceAll("\n", " ");
        // ************************
        // INICIO MODULO VARIAVEIS
        // ************************
        String[] lines = input.split(";");
        for (int i = 0; i < lines.length; i++)
            lines[i] = lines[i].trim();
        for (int i = 0; i < lines.length; i++)
        {
            if (lines[i].replace(" ", "").matches(regexVAR1))
            {
                // Splitting on VAR, = and the arithmetic signs leaves an empty token before VAR,
                // so "VAR X = 5 + 3" gives name X and values 5 and 3.
                String[] tokens = lines[i].split("(VAR|=|\\+|-|\\*|\\/)");

                String variable = tokens[1].trim();
                String value1 = tokens[2].trim();
                String value2 = tokens[3].trim();

                // The sign is found by scanning the whole statement: the checks run in the order
                // -, *, / and the last hit wins, with + as the default.
                String operation = "+";

                if (lines[i].indexOf("-") > 0)
                    operation = "-";
                if (lines[i].indexOf("*") > 0)
                    operation = "*";
                if (lines[i].indexOf("/") > 0)
                    operation = "/";

                String expressionValue = value1 + " " + operation + " " + value2;

                map.put(variable, expressionValue);
            }
            else
            {
                input = lines[i];
                // **********************
                // INICIO MODULO CONTENTOR
                // **********************
                if (input.replace(" ", "").matches(regex1))
                {
                    // A single action needs no decomposition and becomes the root as it stands.
                    mainExpression = input.replace(" ", "");
                    continue;
                }
                String expressionName, expression = null;
                // Each pass stores the innermost parenthesised group, without parentheses, as the
                // next EXPn and substitutes the name back. For example, "(A AND (B AND C))" yields
                // EXP1 = B AND C, then EXP2 = A AND EXP1.
                while ((expression = getExpressionParenthesis(input)) != null)
                {
                    expressionName = "EXP" + (++number);
                    String expressionValue = expression.replace("(", "").replace(")", "").trim();
                    map.put(expressionName, expressionValue);
                    input = input.replace(expression, expressionName);
                }
                // Splits what remains at top level. A statement with no AND must be a single
                // operand, or this throws.
                addExpressionsOperator(input);
                // The root is the most recently generated name, because both the parenthesis pass
                // and the AND split create the enclosing expression last.
                mainExpression = "EXP" + number;
                // **********************
                // INICIO MODULO FORMATACAO
                // **********************
                List<String> keys = new ArrayList<String>(map.keySet());
                for (String key : keys)
                {
                    String value = map.get(key);
                    if (getNumberLogicalOperators(value) == 0)
                    {
                        // A value without AND must be either an arithmetic (a VAR entry) or a
                        // single action.
                        if (!value.replace(" ", "").matches(regexVAR2) && !value.matches(regex1))
                            throw new Exception();
                        continue;
                    }
                    if (getNumberLogicalOperators(value) == 1)
                    {
                        // Validation only, but it still advances number.
                        checkExpressionsOperator(value);
                        map.put(key, format(value));
                    }
                    else if (getNumberLogicalOperators(value) > 1)
                    {
                        // A longer chain is split left-associatively, and the last entry created
                        // moves under this key so references to the key stay valid. E.g. with
                        // number 1, EXP1 = A AND B AND C creates EXP2 = A AND B and EXP3 = EXP2
                        // AND C; EXP1 then becomes EXP2 AND C and EXP3 is removed.
                        addExpressionsOperator(value);
                        map.put(key, map.get("EXP" + number).trim());
                        map.remove("EXP" + number);
                    }
                }
            }
        }
    }

    public String getMainExpression()
    {
        return mainExpression;
    }

    public Map<String, String> getExpressions()
    {
        // Returns the field itself, so callers see and can change the parser's own entries.
        return map;
    }

    @Override
    public String toString()
    {
        String result = new String();
        // Entries appear in HashMap iteration order, followed by the root name and, when there is
        // one, its fully resolved text.
        for (Map.Entry<String, String> entry : map.entrySet())
        {
            String key = entry.getKey();
            String value = entry.getValue();
            result += key + " => " + value + "\r\n";
        }
        result += mainExpression + "\r\n";
        if (mainExpression != null)
            result += "\r\n" + resolveExpression(mainExpression);
        return result;
    }

    public String toStringIndent()
    {
        if (mainExpression == null)
            return "";
        String result = new String();
        boolean firstToken = false;
        String input = resolveExpression(mainExpression);
        // Colons placed around parentheses and before each operator make the split yield
        // parentheses, operands and "AND operand" pieces as separate tokens. For example, ((A AND
        // B) AND C) gives (, (, A, AND B, ), AND C, ).
        input = input.replace("(", "(:");
        input = input.replace(")", ":)");
        for (String operator : logicalOperators)
        {
            input = input.replace(operator, ":" + operator);
            input = input.replace(operator + "(", ":" + operator + ":(");
        }
        String[] tokens = input.split("(,|:)");
        // Each nesting level adds 6 and is drawn as five spaces followed by a bar.
        int indent = 0;
        for (int i = 0; i < tokens.length; i++)
        {
            if (tokens[i].equals("("))
            {
                // Opening parentheses before the first operand add no line, so the tree does not
                // start with blank rows.
                if (firstToken)
                {
                    result += "\r\n";
                    for (int j = 0; j < indent; j += 6)
                        result += String.format("%5s", " ") + "|";
                }
                indent += 6;
            }
            else if (tokens[i].equals(")"))
            {
                result += "\r\n";
                for (int j = 0; j < indent; j += 6)
                    result += String.format("%5s", " ") + "|";
                indent -= 6;
            }
            else
            {
                firstToken = true;
                result += "\r\n";
                for (int j = 0; j < indent; j += 6)
                    result += String.format("%5s", " ") + "|";
                String line = String.format("%5s", " ") + tokens[i].trim();
                // ANSI escape sequences color the line: function names cyan, DL references green,
                // negated DL red, comparison signs white.
                for (String function : logicalFunctions)
                    line = line.replace(function, (char) 27 + "[0;36;40m" + function);
                line = line.replace(" DL[", (char) 27 + "[0;32;40m DL[");
                line = line.replace(" !DL[", (char) 27 + "[0;31;40m !DL[");
                // Padding the signs turns >= into " >  = ". The two-character forms must therefore
                // be rewritten before the single ones, or they would stay split.
                line = line.replace("=", " = ");
                line = line.replace("<", " < ");
                line = line.replace(">", " > ");
                line = line.replace(" >  = ", (char) 27 + "[0;37;40m >= " + (char) 27 + "[0;32;40m");
                line = line.replace(" <  = ", (char) 27 + "[0;37;40m <= " + (char) 27 + "[0;32;40m");
                line = line.replace(" = ", (char) 27 + "[0;37;40m = " + (char) 27 + "[0;36;40m");
                line = line.replace(" > ", (char) 27 + "[0;37;40m > " + (char) 27 + "[0;36;40m");
                line = line.replace(" < ", (char) 27 + "[0;37;40m < " + (char) 27 + "[0;36;40m");
                // Every line ends by resetting the color to white on black.
                result += line + (char) 27 + "[0;37;40m";
            }
        }
        return (char) 27 + "[0;37;40m" + result;
    }

    // *****************************
    // OBTEM UMA EXPRESSAO ENTRE PARENTESIS
    // *****************************
    private String getExpressionParenthesis(String input) throws Exception
    {
        // The last "(" and the first ")" after it bound an innermost group. The method returns
        // null only when the text has neither.
        int index1 = input.lastIndexOf("(");
        int index2 = input.indexOf(")", index1);
        if (index1 < 0 && index2 < 0)
            return null;
        return input.substring(index1, index2 + 1);
    }

    // *****************************
    // ADICIONA AS EXPRESSOES OPERADORAS
    // *****************************
    private void addExpressionsOperator(String input) throws Exception
    {
        while ((input = getExpressionOperator(input, true)) != null)
            ;
    }

    // *****************************
    // CHECA AS EXPRESSOES OPERADORAS
    // *****************************
    private void checkExpressionsOperator(String input) throws Exception
    {
        while ((input = getExpressionOperator(input, false)) != null)
            ;
    }

    // *****************************
    // SEPARA A EXPRESSAO NO ULTIMO OPERADOR LOGICO
    // *****************************
    private String getExpressionOperator(String input, boolean update) throws Exception
    {
        // With one AND, returns the name of a new EXPn. With several, returns the input with its
        // left part replaced by such a name. When only a valid single operand remains it returns
        // null, and an invalid operand throws. E.g. "A AND B AND C" returns "EXPk AND C" after
        // EXPk = A AND B.
        String currentLogicalOperator;
        int index = -1;
        int numberOperators = getNumberLogicalOperators(input);
        currentLogicalOperator = null;
        for (String currentOperator : logicalOperators)
        {
            int indexOperator = input.lastIndexOf(currentOperator);
            if (indexOperator > index)
            {
                currentLogicalOperator = currentOperator;
                index = indexOperator;
            }
        }
        if (numberOperators == 0)
        {
            if (!input.matches(regex1))
                throw new Exception();
        }
        else if (numberOperators == 1)
        {
            String expressionName = "EXP" + (++number);
            // Marking the operator with ";" and removing all spaces gives exactly three tokens
            // (left, AND, right), each validated. Spaces are then restored only around AND.
            String expressionValue = input.trim().replace(currentLogicalOperator, ";" + currentLogicalOperator + ";");
            expressionValue = expressionValue.replace(" ", "");
            String[] tokens = expressionValue.split(";");

            if (!tokens[0].matches(regex1))
                throw new Exception();
            if (!tokens[1].matches(regex2))
                throw new Exception();
            if (!tokens[2].matches(regex1))
                throw new Exception();

            expressionValue = expressionValue.replace(";", " ");
            // When update is false, the name still consumes a number but nothing is stored.
            if (update)
                map.put(expressionName, expressionValue);
            return expressionName;
        }
        if (index >= 0)
        {
            // Recurses on everything before the last AND, then splices the returned name back in
            // front of the final operand.
            String result = getExpressionOperator(input.substring(0, index).trim(), update);
            input = input.replace(input.substring(0, index).trim(), result);
            return input;
        }
        return null;
    }

    // *****************************
    // OBTEM O NUMERO DE OPERADORES NUMA EXPRESSAO
    // *****************************

    private int getNumberLogicalOperators(String input)
    {
        int numberOperators = 0;
        for (String currentOperator : logicalOperators)
        {
            // Counts operators including their spaces. A match at index 0 ends the count.
            for (int index = 0; (index = input.indexOf(currentOperator, index)) > 0; index += currentOperator.length())
                ++numberOperators;
        }
        return numberOperators;
    }

    /**
     * Normalises a one-AND value to "left AND right" with no spaces inside the operands, and
     * throws if either side is not a single operand. Text without an operator past index 0 is
     * returned unchanged.
     */
    private String format(String input) throws Exception
    {
        for (String currentOperator : logicalOperators)
        {
            int indexOperator = input.lastIndexOf(currentOperator);
            if (indexOperator > 0)
            {
                String expressionValue = input.trim().replace(currentOperator, ";" + currentOperator + ";");
                expressionValue = expressionValue.replace(" ", "");
                String[] tokens = expressionValue.split(";");

                if (!tokens[0].matches(regex1))
                    throw new Exception();
                if (!tokens[1].matches(regex2))
                    throw new Exception();
                if (!tokens[2].matches(regex1))
                    throw new Exception();

                expressionValue = expressionValue.replace(";", " ");
                return expressionValue;
            }
        }
        return input;
    }

    // *****************************
    // RESOLVE A EXPRESSAO
    // *****************************
    private String resolveExpression(String expression)
    {
        // Expands a name, or "left AND right", recursively through the map into fully
        // parenthesised text, keeping any leading "!" on a name in front of its expansion. E.g.
        // EXP2 = EXP1 AND C with EXP1 = A AND B resolves to ((A AND B) AND C).
        for (String operator : logicalOperators)
            expression = expression.replace(operator, ";" + operator.trim() + ";");
        expression = expression.replace(" ", "");
        String[] tokens = expression.split(";");

        if (tokens.length == 0)
            tokens = expression.split(" ");
        if (tokens.length == 1)
        {
            if (tokens[0].contains("EXP"))
            {
                if (tokens[0].contains("!"))
                    tokens[0] = "!" + resolveExpression(map.get(tokens[0].replace("!", "")));
                else
                    tokens[0] = resolveExpression(map.get(tokens[0]));
            }
            return tokens[0];
        }
        // Only the operands that name an EXP are expanded, so VAR names stay as written.
        if (tokens[0].contains("EXP"))
            tokens[0] = resolveExpression(tokens[0]);
        if (tokens[2].contains("EXP"))
            tokens[2] = resolveExpression(tokens[2]);
        return "(" + tokens[0].trim() + " " + tokens[1].trim() + " " + tokens[2].trim() + ")";
    }
}
