// Stand-in for Realm Java's RealmQuery (object database): filters the stored objects of one class (or
// of a list or results) by field name, including dotted paths through links and lists (a path
// through a list matches when any element matches). not() negates the next condition or group, and
// conditions bind tighter than or(), as in Realm.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {
    private final Supplier<List<E>> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private String sortField;
    private boolean negateNext;

    RealmQuery(Supplier<List<E>> source) {
        this.source = source;
        groups.push(new Group(false));
    }

    /** A group holds OR-ed terms, each a list of AND-ed conditions. */
    private static final class Group {
        final boolean negated;
        final List<List<Predicate<Object>>> terms = new ArrayList<>();

        Group(boolean negated) {
            this.negated = negated;
            terms.add(new ArrayList<>());
        }

        Predicate<Object> build() {
            List<List<Predicate<Object>>> copy = new ArrayList<>();
            for (List<Predicate<Object>> term : terms) copy.add(new ArrayList<>(term));
            Predicate<Object> predicate = row -> {
                for (List<Predicate<Object>> term : copy) {
                    // An empty term passes every row, so a group with no conditions, or an or()
                    // with no condition before or after it, matches everything here, whereas Realm
                    // rejects such a query with UnsupportedOperationException.
                    if (term.stream().allMatch(c -> c.test(row))) return true;
                }
                return false;
            };
            return negated ? predicate.negate() : predicate;
        }
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        if (negateNext) {
            condition = condition.negate();
            negateNext = false;
        }
        List<List<Predicate<Object>>> terms = groups.peek().terms;
        terms.get(terms.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> test(String fieldName, Predicate<Object> valueTest) {
        String[] path = fieldName.split("\\.");
        return add(row -> {
            List<Object> values = new ArrayList<>();
            values(row, path, 0, values);
            for (Object value : values) if (valueTest.test(value)) return true;
            return false;
        });
    }

    static void values(Object row, String[] path, int index, List<Object> out) {
        if (row == null) return;
        Field field = Realm.Store.field(row.getClass(), path[index]);
        // A bad field name is found only when a row is tested, so a query over no rows never
        // fails, unlike Realm, which throws IllegalArgumentException as the condition is added.
        if (field == null) throw new IllegalArgumentException("Invalid field name: '" + path[index] + "' does not exist on '" + row.getClass().getSimpleName() + "'");
        Object value = Realm.Store.get(field, row);
        if (index == path.length - 1) {
            out.add(value);
        } else if (value instanceof List) {
            for (Object element : new ArrayList<>((List<?>) value)) values(element, path, index + 1, out);
        } else {
            values(value, path, index + 1, out);
        }
    }

    private static boolean isFloating(Number n) {
        return n instanceof Double || n instanceof Float;
    }

    static int compareNumbers(Number a, Number b) {
        if (isFloating(a) || isFloating(b)) return Double.compare(a.doubleValue(), b.doubleValue());
        return Long.compare(a.longValue(), b.longValue());
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compareNumbers((Number) a, (Number) b) == 0;
        return Objects.equals(a, b);
    }

    private static Predicate<Object> compared(long bound, Predicate<Integer> outcome) {
        return value -> value instanceof Number && outcome.test(compareNumbers((Number) value, bound));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return test(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return test(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return test(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return test(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return test(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return test(fieldName, compared(value, c -> c > 0));
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return test(fieldName, compared(value, c -> c > 0));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return test(fieldName, compared(value, c -> c >= 0));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return test(fieldName, compared(value, c -> c >= 0));
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return test(fieldName, compared(value, c -> c < 0));
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return test(fieldName, compared(value, c -> c < 0));
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return test(fieldName, compared(value, c -> c <= 0));
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return test(fieldName, compared(value, c -> c <= 0));
    }

    public RealmQuery<E> between(String fieldName, int from, int to) {
        return between(fieldName, (long) from, (long) to);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return test(fieldName, v -> v instanceof Number && compareNumbers((Number) v, from) >= 0 && compareNumbers((Number) v, to) <= 0);
    }

    /** Matches rows whose field equals one of the values. */
    public RealmQuery<E> in(String fieldName, Long[] values) {
        return test(fieldName, v -> {
            // An empty array simply matches no row here, whereas Realm throws
            // IllegalArgumentException for an empty values array.
            for (Long value : values) if (same(v, value)) return true;
            return false;
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        return test(fieldName, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return test(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().terms.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(negateNext));
        negateNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new IllegalStateException("endGroup() called without a matching beginGroup()");
        return add(groups.pop().build());
    }

    private Supplier<List<E>> rows() {
        if (groups.size() != 1) throw new IllegalStateException("beginGroup() is missing its endGroup()");
        Predicate<Object> predicate = groups.peek().build();
        Supplier<List<E>> from = source;
        return () -> {
            List<E> out = new ArrayList<>();
            for (E row : from.get()) if (predicate.test(row)) out.add(row);
            return out;
        };
    }

    public RealmQuery<E> sort(String fieldName) {
        sortField = fieldName;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows(), sortField, null);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return new RealmResults<>(rows(), fieldName, sortOrder);
    }

    public E findFirst() {
        List<E> found = rows().get();
        if (sortField != null) sort(found, sortField, Sort.ASCENDING);
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return rows().get().size();
    }

    private List<Number> numbers(String fieldName) {
        String[] path = fieldName.split("\\.");
        List<Object> values = new ArrayList<>();
        for (E row : rows().get()) values(row, path, 0, values);
        List<Number> numbers = new ArrayList<>();
        // Non-numeric values are dropped, so max gives null and sum gives 0 on a text field, where
        // Realm throws IllegalArgumentException instead.
        for (Object value : values) if (value instanceof Number) numbers.add((Number) value);
        return numbers;
    }

    /** The largest value (a Long, or a Double for decimal fields), or null when nothing matches. */
    public Number max(String fieldName) {
        Number max = null;
        for (Number n : numbers(fieldName)) if (max == null || compareNumbers(n, max) > 0) max = n;
        if (max == null) return null;
        return isFloating(max) ? (Number) max.doubleValue() : (Number) max.longValue();
    }

    /** The sum (a Long, or a Double for decimal fields); 0 when nothing matches. */
    public Number sum(String fieldName) {
        long longSum = 0;
        double doubleSum = 0;
        boolean floating = false;
        for (Number n : numbers(fieldName)) {
            if (isFloating(n)) floating = true;
            longSum += n.longValue();
            doubleSum += n.doubleValue();
        }
        return floating ? (Number) doubleSum : (Number) longSum;
    }

    /** The largest integer value (the legacy call), or 0 when nothing matches. */
    public long maximumInt(String fieldName) {
        Number max = max(fieldName);
        return max == null ? 0 : max.longValue();
    }

    /** Sorts rows by one field (nulls first when ascending), keeping the order of equal rows. */
    static <T> void sort(List<T> rows, String fieldName, Sort sortOrder) {
        String[] path = fieldName.split("\\.");
        Comparator<T> comparator = (a, b) -> compareValues(first(a, path), first(b, path));
        rows.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
    }

    private static Object first(Object row, String[] path) {
        List<Object> values = new ArrayList<>();
        values(row, path, 0, values);
        return values.isEmpty() ? null : values.get(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        if (a instanceof Number && b instanceof Number) return compareNumbers((Number) a, (Number) b);
        if (a instanceof Comparable) return ((Comparable) a).compareTo(b);
        return 0;
    }
}
