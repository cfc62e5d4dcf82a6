/*
 * Holds private saver objects, each built from a pair of lambdas passed to a0.e_2.a. The first
 * lambda turns a value into plain lists or maps, and the second rebuilds a value from that form.
 * The annotated-string and span savers keep text and spans as positional lists. All the others
 * store an empty map and rebuild a new instance with no arguments. Getters and extension functions
 * hand out the shared instances, and saveValue calls b on a scope inside a saver's context.
 */
package app.saveable

import i0.a0_2
import app.saveable.a_2
import app.saveable.e_2
import app.saveable.g_2
import app.saveable.k_2
import app.saveable.n_2

/**
 * The stored form is positional: index 0 holds the text and index 1 the spans. On restore each
 * span must be a three-element list, for example ["hi", [[x, 0, 2]]] rebuilds one span with item x
 * from 0 to 2.
 */
private val annotatedStringSaver: a0.d_2<a_2, Any> = a0.e_2.a(
    {
        listOf(
            identity(it.text),
            with(annotatedSpanListSaver) { b(it.spanStyles) }
        )
    },
    {
        // The casts throw ClassCastException if the stored types differ, and indexing throws if
        // the list has fewer than two entries.
        val values = it as List<*>
        a_2(
            values[0] as String,
            (values[1] as List<*>).map { span ->
                val parts = span as List<*>
                // parts[0]!! throws on a null item, and start and end must be stored as Int, not
                // Long.
                a_2.a_3(parts[0]!!, parts[1] as Int, parts[2] as Int)
            }
        )
    }
)

/**
 * Reading annotatedSpanSaver, which is declared further down, works because the lambda only reads
 * it when it runs, after the file's top-level properties are initialized. An empty list restores
 * to an empty list.
 */
private val annotatedSpanListSaver: a0.d_2<List<a_2.a_3<out Any>>, Any> = a0.e_2.a(
    {
        it.map { with(annotatedSpanSaver) { b(it) } }
    },
    {
        (it as List<*>).map { span ->
            val parts = span as List<*>
            a_2.a_3(parts[0]!!, parts[1] as Int, parts[2] as Int)
        }
    }
)

/**
 * Stores a span as a list in the order item, start, end. The restore lambda reads the same
 * indices, so both sides must keep that order.
 */
private val annotatedSpanSaver: a0.d_2<a_2.a_3<out Any>, Any> = a0.e_2.a(
    {
        listOf(
            identity(it.item),
            identity(it.start),
            identity(it.end)
        )
    },
    {
        // Item 0 must be non-null, or !! throws NullPointerException.
        val values = it as List<*>
        a_2.a_3(
            values[0]!!,
            values[1] as Int,
            values[2] as Int
        )
    }
)

/**
 * Saves no fields: the save lambda always yields an empty map, and restore builds a new n_2
 * without reading the map.
 */
private val nSaver: a0.d_2<n_2, Any> = a0.e_2.a(
    {
        mapOf<String, Any>(
        )
    },
    {
        // A null input fails with IllegalArgumentException, and anything other than a Map fails
        // with ClassCastException, although the map's entries are never used.
        requireNotNull(it)
        it as Map<*, *>
        n_2()
    }
)

private val eSaver: a0.d_2<e_2, Any> = a0.e_2.a(
    {
        mapOf<String, Any>()
    },
    {
        requireNotNull(it)
        it as Map<*, *>
        e_2()
    }
)


private val gSaver: a0.d_2<g_2, Any> = a0.e_2.a(
    {
        mapOf<String, Any>(

        )
    },
    {
        requireNotNull(it)
        it as Map<*, *>
        g_2()
    }
)

private val dSaver: a0.d_2<b1.d_2, Any> = a0.e_2.a(
    {
        mapOf<String, Any>()
    },
    {
        requireNotNull(it)
        it as Map<*, *>
        b1.d_2()
    }
)

private val fSaver: a0.d_2<b1.f_2, Any> = a0.e_2.a(
    {
        mapOf<String, Any>()
    },
    {
        requireNotNull(it)
        it as Map<*, *>
        b1.f_2()
    }
)

private val gStateSaver: a0.d_2<b1.g_2, Any> = a0.e_2.a(
    {
        mapOf<String, Any>()
    },
    {
        requireNotNull(it)
        it as Map<*, *>
        b1.g_2()
    }
)

/**
 * Follows the same empty-map pattern for w0.j_2.
 */
private val wSaver: a0.d_2<w0.j_2, Any> = a0.e_2.a(
    {
        mapOf<String, Any>(
        )
    },
    {
        requireNotNull(it)
        it as Map<*, *>
        w0.j_2()
    }
)

private val aSaver: a0.d_2<b1.a_2, Any> = a0.e_2.a(
    {
        mapOf<String, Any>(
        )
    },
    {
        requireNotNull(it)
        it as Map<*, *>
        b1.a_2()
    }
)

private val kSaver: a0.d_2<k_2, Any> = a0.e_2.a(
    {
        mapOf<String, Any>(
        )
    },
    {
        requireNotNull(it)
        it as Map<*, *>
        k_2()
    }
)

private val a0Saver: a0.d_2<a0_2, Any> = a0.e_2.a(
    {
        mapOf<String, Any>(

        )
    },
    {
        requireNotNull(it)
        it as Map<*, *>
        a0_2()
    }
)


private val iSaver: a0.d_2<i0.n_2, Any> = a0.e_2.a(
    {
        mapOf<String, Any>()
    },
    {
        requireNotNull(it)
        it as Map<*, *>
        i0.n_2()
    }
)

private val lSaver: a0.d_2<c1.l_2, Any> = a0.e_2.a(
    {
        mapOf<String, Any>(
        )
    },
    {
        requireNotNull(it)
        it as Map<*, *>
        c1.l_2()
    }
)

private val hSaver: a0.d_2<h0.d_2, Any> = a0.e_2.a(
    {
        mapOf<String, Any>(
        )
    },
    {
        requireNotNull(it)
        it as Map<*, *>
        h0.d_2()
    }
)

/**
 * The two y0 savers here and below also store an empty map and rebuild with a no-argument
 * constructor.
 */
private val fTwoSaver: a0.d_2<y0.f_2, Any> = a0.e_2.a(
    {
        mapOf<String, Any>(
        )
    },
    {
        requireNotNull(it)
        it as Map<*, *>
        y0.f_2()
    }
)

private val eTwoSaver: a0.d_2<y0.e_2, Any> = a0.e_2.a(
    {
        mapOf<String, Any>(
        )
    },
    {
        requireNotNull(it)
        it as Map<*, *>
        y0.e_2()
    }
)

/**
 * Each getter returns the same private instance on every call, so all callers share one saver
 * object.
 */
fun getAnnotatedStringSaver() = annotatedStringSaver
fun getAnnotatedSpanSaver() = annotatedSpanSaver
fun getNSaver() = nSaver
fun getAnnotatedSpanListSaver() = annotatedSpanListSaver
fun getESaver() = eSaver
/**
 * The receiver is never read, so any receiver value returns the same shared saver. These functions
 * reach a saver through the type's nested member rather than through a top-level getter.
 */
fun b1.a_2.a_3.aStateSaver() = aSaver
fun b1.d_2.a_2.dStateSaver() = dSaver
fun b1.f_2.a_2.fStateSaver() = fSaver
fun b1.g_2.a_2.gStateSaverFor() = gStateSaver
fun c1.l_2.a_2.lStateSaver() = lSaver
fun h0.d_2.a_2.hStateSaver() = hSaver
fun i0.n_2.a_2.iStateSaver() = iSaver
fun a0_2.a_2.a0StateSaver() = a0Saver
fun k_2.a_2.kStateSaver() = kSaver
fun w0.j_2.a_2.wStateSaver() = wSaver
fun y0.e_2.a_2.eStateSaver() = eTwoSaver
fun y0.f_2.a_2.fTwoStateSaver() = fTwoSaver
fun getGSaver() = gSaver

// Saves the value with the given saver; falls back to false when there is nothing to save.
public fun <T : a0.d_2<Original, Saveable>, Original, Saveable> saveValue(
    value: Original,
    saver: T,
    scope: a0.f_2
): Any? {
    // When value is null, let is skipped and false is returned. False also comes back when
    // scope.b(it) yields null, so callers cannot tell these two cases apart.
    return value?.let { with(saver) { scope.b(it) } } ?: false
}

/**
 * Returns its argument unchanged; the span and string savers wrap each stored field in it.
 */
fun <T> identity(value: T) = value
