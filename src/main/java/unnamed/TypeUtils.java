/*
 * Nests the types right to left: (List, Page, Item) builds Page<Item>, then List<Page<Item>>. Each
 * type except the last therefore gets exactly one type argument.
 */
package unnamed;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

/** Generic types for Gson: getParameterized(A, B, C) is A<B<C>>. */
public class TypeUtils {

    public static Type getParameterized(Type raw, Type... arguments) {
        if (arguments.length == 0) {
            return raw;
        }
        Type[] rest = new Type[arguments.length - 1];
        System.arraycopy(arguments, 1, rest, 0, rest.length);
        return TypeToken.getParameterized(raw, getParameterized(arguments[0], rest)).getType();
    }
}
