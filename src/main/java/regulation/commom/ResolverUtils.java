/*
 * Static helpers the checkers use to read a (low,up) bound string and to difference a temperature
 * list.
 */
package regulation.commom;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import regulation.dto.LowUpValue;

public class ResolverUtils {

    /**
     * Parses the format "(30.0,90.0)" to LowUpValue; returns null if the value does not match.
     */
    public static LowUpValue getStructValue(String value) {
        Pattern p = Pattern.compile("\\((.*),(.*)\\)");
        Matcher m = p.matcher(value);
        if(m.find()) {
            return new LowUpValue(Double.valueOf(m.group(1)), Double.valueOf(m.group(2)));
        }
        return null;
    }

    /**
     * The result has one fewer entry than the input, where entry i is input i minus input i+1:
     * [10, 7, 3] gives [3, 4]. Empty or one-entry input gives an empty list.
     */
    public static List<Double> diffOperation(List<Double> originList) {
        List<Double> destList = new ArrayList<>();
        for(int ind=0; ind <originList.size()-1;ind++) {
            destList.add(originList.get(ind) - originList.get(ind+1));
        }
        return destList;
    }
}
