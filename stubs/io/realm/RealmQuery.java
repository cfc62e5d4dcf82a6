// Stand-in for Realm (io.realm), which is served but is Android native code that cannot run on the JVM:
// objects are kept in memory per RealmConfiguration. A query filters the stored
// objects of its class by their fields (read by reflection) and sorts them. Conditions are joined by AND; or()
// starts an alternative (AND binds tighter), not() negates the next condition. A field name the class does not have, or a value of the wrong type for the field, is refused with
// IllegalArgumentException as Realm refuses it.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class RealmQuery<E> {
    final Realm realm;
    final Class<E> clazz;
    private Group root = new Group();
    private boolean negateNext;
    private Field[][] sortPaths = new Field[0][];
    private Sort[] sortOrders = new Sort[0];

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private static final class Group {
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<>());
        }

        Group copy() {
            Group copy = new Group();
            copy.alternatives.clear();
            for (List<Predicate<Object>> alternative : alternatives) {
                copy.alternatives.add(new ArrayList<>(alternative));
            }
            return copy;
        }

        boolean test(Object object) {
            boolean any = false;
            boolean hasTerms = false;
            for (List<Predicate<Object>> alternative : alternatives) {
                if (alternative.isEmpty()) {
                    continue;
                }
                hasTerms = true;
                boolean all = true;
                for (Predicate<Object> predicate : alternative) {
                    if (!predicate.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    any = true;
                    break;
                }
            }
            return !hasTerms || any;
        }
    }

    private RealmQuery<E> add(Predicate<Object> predicate) {
        if (negateNext) {
            predicate = predicate.negate();
            negateNext = false;
        }
        List<List<Predicate<Object>>> alternatives = root.alternatives;
        alternatives.get(alternatives.size() - 1).add(predicate);
        return this;
    }

    // ---- field types ----

    private enum Kind { STRING, BOOLEAN, INTEGER, FLOAT, DATE }

    private static Kind kindOf(Class<?> type) {
        if (type == String.class) return Kind.STRING;
        if (type == boolean.class || type == Boolean.class) return Kind.BOOLEAN;
        if (type == long.class || type == int.class || type == short.class || type == byte.class
                || type == Long.class || type == Integer.class || type == Short.class || type == Byte.class) return Kind.INTEGER;
        if (type == double.class || type == float.class || type == Double.class || type == Float.class) return Kind.FLOAT;
        if (Date.class.isAssignableFrom(type)) return Kind.DATE;
        return null;
    }

    private Field[] path(String fieldName, Kind expected) {
        Field[] path = Realm.path(clazz, fieldName);
        Class<?> type = path[path.length - 1].getType();
        if (expected != null && kindOf(type) != expected) {
            throw new IllegalArgumentException("Illegal Argument: Field '" + fieldName + "': type mismatch. Was " + type.getSimpleName() + ", expected " + expected + ".");
        }
        return path;
    }

    private static boolean sameText(Object value, String text, Case casing) {
        if (value == null || text == null) {
            return value == null && text == null;
        }
        return casing == Case.INSENSITIVE ? ((String) value).equalsIgnoreCase(text) : value.equals(text);
    }

    private static String fold(Object value, Case casing) {
        return casing == Case.INSENSITIVE ? ((String) value).toLowerCase(Locale.ROOT) : (String) value;
    }

    private static boolean sameNumber(Object value, Number number) {
        if (value == null || number == null) {
            return value == null && number == null;
        }
        return ((Number) value).longValue() == number.longValue();
    }

    // ---- conditions ----

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        Field[] path = path(fieldName, Kind.STRING);
        return add(o -> sameText(Realm.value(path, o), value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        Field[] path = path(fieldName, Kind.BOOLEAN);
        return add(o -> value == null ? Realm.value(path, o) == null : value.equals(Realm.value(path, o)));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field[] path = path(fieldName, Kind.INTEGER);
        return add(o -> sameNumber(Realm.value(path, o), value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        Field[] path = path(fieldName, Kind.INTEGER);
        return add(o -> sameNumber(Realm.value(path, o), value));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        Field[] path = path(fieldName, Kind.STRING);
        return add(o -> {
            Object field = Realm.value(path, o);
            return field != null && value != null && fold(field, casing).contains(fold(value, casing));
        });
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        if (values == null) {
            throw new IllegalArgumentException("Non-null 'values' required.");
        }
        Field[] path = path(fieldName, Kind.STRING);
        List<String> list = Arrays.asList(values);
        return add(o -> {
            Object field = Realm.value(path, o);
            for (String value : list) {
                if (sameText(field, value, casing)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> or() {
        root.alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    /**
     * A condition in Realm Query Language: comparisons "field OP value" (==, =, !=, <>, <, <=, >, >=, CONTAINS,
     * BEGINSWITH, ENDSWITH, LIKE, IN {..}; [c] after the operator ignores case) joined by AND / &&, OR / ||, NOT / !
     * and parentheses. Values: 'text', "text", numbers, true, false, null, $0.. (arguments). Anything else is refused
     * with IllegalArgumentException, as Realm refuses an invalid predicate.
     */
    public RealmQuery<E> rawPredicate(String predicate, Object... arguments) {
        if (predicate == null || predicate.trim().isEmpty()) {
            throw new IllegalArgumentException("Non-null 'predicate' required.");
        }
        return add(new PredicateParser(predicate, arguments).parse());
    }

    // ---- sorting ----

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames == null || sortOrders == null || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Field[][] paths = new Field[fieldNames.length][];
        for (int i = 0; i < fieldNames.length; i++) {
            paths[i] = Realm.path(clazz, fieldNames[i]);
            if (kindOf(paths[i][paths[i].length - 1].getType()) == null) {
                throw new IllegalArgumentException("Sort is not supported on field '" + fieldNames[i] + "'.");
            }
        }
        this.sortPaths = paths;
        this.sortOrders = sortOrders.clone();
        return this;
    }

    // ---- results ----

    public long count() {
        realm.checkOpen();
        return evaluate().size();
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, copy(), false);
    }

    public RealmResults<E> findAllAsync() {
        realm.checkOpen();
        return new RealmResults<>(realm, copy(), true);
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A copy that later conditions on this query do not change (results keep the query they were made from). */
    RealmQuery<E> copy() {
        RealmQuery<E> copy = new RealmQuery<>(realm, clazz);
        copy.root = root.copy();
        copy.sortPaths = sortPaths;
        copy.sortOrders = sortOrders;
        return copy;
    }

    RealmQuery<E> withSort(String[] fieldNames, Sort[] orders) {
        return copy().sort(fieldNames, orders);
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        Collection<?> rows = realm.store.rows(clazz);
        List<E> matches = new ArrayList<>();
        for (Object row : rows) {
            if (root.test(row)) {
                matches.add((E) row);
            }
        }
        if (sortPaths.length > 0) {
            matches.sort(comparator());
        }
        return matches;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<Object> comparator() {
        Field[][] paths = sortPaths;
        Sort[] orders = sortOrders;
        return (a, b) -> {
            for (int i = 0; i < paths.length; i++) {
                Comparable x = (Comparable) Realm.value(paths[i], a);
                Comparable y = (Comparable) Realm.value(paths[i], b);
                int c = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                if (c != 0) {
                    return orders[i] == Sort.DESCENDING ? -c : c;
                }
            }
            return 0;
        };
    }

    // ---- Realm Query Language, the part rawPredicate reads ----

    private final class PredicateParser {
        private final String text;
        private final Object[] arguments;
        private int at;

        PredicateParser(String text, Object[] arguments) {
            this.text = text;
            this.arguments = arguments == null ? new Object[0] : arguments;
        }

        Predicate<Object> parse() {
            Predicate<Object> predicate = or();
            skipSpace();
            if (at < text.length()) {
                throw invalid();
            }
            return predicate;
        }

        private IllegalArgumentException invalid() {
            return new IllegalArgumentException("Illegal Argument: Invalid predicate: '" + text + "'");
        }

        private void skipSpace() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        private boolean word(String... words) {
            skipSpace();
            for (String w : words) {
                int end = at + w.length();
                if (text.regionMatches(true, at, w, 0, w.length())
                        && (!Character.isLetter(w.charAt(w.length() - 1)) || end >= text.length() || !Character.isLetterOrDigit(text.charAt(end)))) {
                    at = end;
                    return true;
                }
            }
            return false;
        }

        private Predicate<Object> or() {
            Predicate<Object> predicate = and();
            while (word("||", "OR")) {
                predicate = predicate.or(and());
            }
            return predicate;
        }

        private Predicate<Object> and() {
            Predicate<Object> predicate = unary();
            while (word("&&", "AND")) {
                predicate = predicate.and(unary());
            }
            return predicate;
        }

        private Predicate<Object> unary() {
            if (word("NOT", "!")) {
                return unary().negate();
            }
            if (word("(")) {
                Predicate<Object> inner = or();
                if (!word(")")) {
                    throw invalid();
                }
                return inner;
            }
            if (word("TRUEPREDICATE")) {
                return o -> true;
            }
            if (word("FALSEPREDICATE")) {
                return o -> false;
            }
            return comparison();
        }

        private Predicate<Object> comparison() {
            skipSpace();
            int start = at;
            while (at < text.length() && (Character.isLetterOrDigit(text.charAt(at)) || text.charAt(at) == '_' || text.charAt(at) == '.')) {
                at++;
            }
            if (start == at) {
                throw invalid();
            }
            Field[] path = Realm.path(clazz, text.substring(start, at));
            String op;
            if (word("==")) op = "==";
            else if (word("!=", "<>")) op = "!=";
            else if (word("<=")) op = "<=";
            else if (word(">=")) op = ">=";
            else if (word("<")) op = "<";
            else if (word(">")) op = ">";
            else if (word("=")) op = "==";
            else if (word("CONTAINS")) op = "CONTAINS";
            else if (word("BEGINSWITH")) op = "BEGINSWITH";
            else if (word("ENDSWITH")) op = "ENDSWITH";
            else if (word("LIKE")) op = "LIKE";
            else if (word("IN")) op = "IN";
            else throw invalid();
            boolean ignoreCase = word("[c]");
            if (op.equals("IN")) {
                if (!word("{")) {
                    throw invalid();
                }
                List<Object> values = new ArrayList<>();
                if (!word("}")) {
                    do {
                        values.add(literal());
                    } while (word(","));
                    if (!word("}")) {
                        throw invalid();
                    }
                }
                return o -> {
                    Object field = Realm.value(path, o);
                    for (Object value : values) {
                        if (compare(field, value, ignoreCase) == 0) {
                            return true;
                        }
                    }
                    return false;
                };
            }
            Object value = literal();
            final String operator = op;
            return o -> test(Realm.value(path, o), operator, value, ignoreCase);
        }

        private Object literal() {
            skipSpace();
            if (at >= text.length()) {
                throw invalid();
            }
            char c = text.charAt(at);
            if (c == '\'' || c == '"') {
                int end = text.indexOf(c, at + 1);
                if (end < 0) {
                    throw invalid();
                }
                String value = text.substring(at + 1, end);
                at = end + 1;
                return value;
            }
            if (c == '$') {
                int start = ++at;
                while (at < text.length() && Character.isDigit(text.charAt(at))) {
                    at++;
                }
                int index = start == at ? -1 : Integer.parseInt(text.substring(start, at));
                if (index < 0 || index >= arguments.length) {
                    throw invalid();
                }
                return arguments[index];
            }
            if (word("true")) return Boolean.TRUE;
            if (word("false")) return Boolean.FALSE;
            if (word("null", "nil")) return null;
            int start = at;
            while (at < text.length() && (Character.isDigit(text.charAt(at)) || "+-.eE".indexOf(text.charAt(at)) >= 0)) {
                at++;
            }
            try {
                String number = text.substring(start, at);
                return number.contains(".") || number.contains("e") || number.contains("E")
                        ? (Object) Double.parseDouble(number) : (Object) Long.parseLong(number);
            } catch (NumberFormatException e) {
                throw invalid();
            }
        }

        private boolean test(Object field, String op, Object value, boolean ignoreCase) {
            switch (op) {
                case "==": return compare(field, value, ignoreCase) == 0;
                case "!=": return compare(field, value, ignoreCase) != 0;
                case "<": return field != null && value != null && compare(field, value, ignoreCase) < 0;
                case "<=": return field != null && value != null && compare(field, value, ignoreCase) <= 0;
                case ">": return field != null && value != null && compare(field, value, ignoreCase) > 0;
                case ">=": return field != null && value != null && compare(field, value, ignoreCase) >= 0;
                default:
                    if (!(field instanceof String) || !(value instanceof String)) {
                        return false;
                    }
                    String f = ignoreCase ? ((String) field).toLowerCase(Locale.ROOT) : (String) field;
                    String v = ignoreCase ? ((String) value).toLowerCase(Locale.ROOT) : (String) value;
                    switch (op) {
                        case "CONTAINS": return f.contains(v);
                        case "BEGINSWITH": return f.startsWith(v);
                        case "ENDSWITH": return f.endsWith(v);
                        default: return f.matches(("\\Q" + v + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q"));
                    }
            }
        }

        /** 0 when equal; otherwise the order of the two values (numbers by value, text optionally ignoring case). */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private int compare(Object field, Object value, boolean ignoreCase) {
            if (field == null || value == null) {
                return field == value ? 0 : (field == null ? -1 : 1);
            }
            if (field instanceof Number && value instanceof Number) {
                return Double.compare(((Number) field).doubleValue(), ((Number) value).doubleValue());
            }
            if (field instanceof String && value instanceof String && ignoreCase) {
                return ((String) field).compareToIgnoreCase((String) value);
            }
            if (field instanceof Date && value instanceof Number) {
                return Long.compare(((Date) field).getTime(), ((Number) value).longValue());
            }
            if (field.getClass() == value.getClass() && field instanceof Comparable) {
                return ((Comparable) field).compareTo(value);
            }
            return field.equals(value) ? 0 : 1;
        }
    }
}
