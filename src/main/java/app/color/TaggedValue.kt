/*
 * TaggedValue packs very different jobs into one class: two untyped slots, primary and secondary,
 * plus an int kind, whose meaning is set by the constructor or factory that built the instance. As
 * an HTTP callback, kinds 0 to 2 write a stories or wordpress result into a copied FragmentDynamic
 * item list and submit it to the adapter, and any other kind hands the result to the executor of a
 * CallbackCall. As a complex color from fromXml, it holds either a gradient Shader or a
 * ColorStateList, and for the list kind holds the current color that updateState refreshes. As a
 * preference descriptor, primary is the key, kind the stored type and secondary the default that
 * getPreference falls back to. As a seek helper, m calls readNextSampleNumber twice over a g0_2,
 * using a y0_2 in primary, a v0_2 in secondary and kind as the two-byte header value to match.
 */
package app.color

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.util.Xml
import attrs.AttrUtils
import cache.CacheProvider
import checks.Checks
import colorlist.ColorStateListParser
import com.google.android.gms.internal.ads.b0_2
import com.google.android.gms.internal.ads.c0_2
import com.google.android.gms.internal.ads.g0_2
import com.google.android.gms.internal.ads.ki_2
import com.google.android.gms.internal.ads.lk
import com.google.android.gms.internal.ads.q32
import com.google.android.gms.internal.ads.v0_2
import com.google.android.gms.internal.ads.v2
import com.google.android.gms.internal.ads.y0_2
import com.ellevo.urdu.helper.models.retrofits.language.Tab
import com.ellevo.urdu.helper.models.retrofits.stories.StoryJSON
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItemListJSON
import com.ellevo.urdu.ui.fragments.home.dynamic.FragmentDynamic
import defaults.PoolDefaults
import dispatch.DispatchTask
import factories.ItemFactory
import feed.WordPressResponse
import http.CallbackCall
import http.HttpCall
import http.HttpResponse
import http.ResponseCallback
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import pooling.ObjectPool
import styleable.Styleables
import sync.LockedPool

/**
 * Each method casts primary and secondary to the types its own role expects, so calling a method
 * meant for another role fails with a ClassCastException.
 */
@Suppress("DEPRECATION")
open class TaggedValue : ResponseCallback, c0_2 {

    /**
     * Holds a FragmentDynamic, a ResponseCallback, a preference key, a Shader, a y0_2 or a
     * CacheProvider, depending on the constructor; kind is the only mutable slot.
     */
    @JvmField
    val primary: Any?

    @JvmField
    var kind: Int

    /**
     * Holds a Tab, a CallbackCall, a preference default, a ColorStateList, a v0_2 or an
     * ObjectPool, depending on the constructor.
     */
    @JvmField
    val secondary: Any?

    constructor(primary: Any?, secondary: Parcelable?, kind: Int) {
        // fromXml uses this form either as (null, ColorStateList, default color) or as (Shader,
        // null, 0).
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(primary: y0_2, kind: Int) {
        this.primary = primary
        this.kind = kind
        // A fresh v0_2 is created per instance, and readNextSampleNumber returns its a field when
        // a frame matches.
        this.secondary = v0_2()
    }

    /**
     * The preference factories go through here with kind 1 for boolean, 2 for long and 4 for
     * string; a double preference needs kind 3 passed directly.
     */
    constructor(primary: String, kind: Int, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
        this.kind = kind
    }

    constructor(primary: CallbackCall, secondary: ResponseCallback) {
        // Kind 3 sends both callbacks to the else branches; the call is kept in secondary and the
        // callback in primary, the reverse of the parameter order, which the else branches rely
        // on.
        this.kind = 3
        this.secondary = primary
        this.primary = secondary
    }

    constructor(view: CacheProvider) {
        this.kind = 0
        // The ItemFactory receives this instance, so the pool stored in secondary can reach back
        // to it.
        val factory = ItemFactory(this, 26)
        val pool = LockedPool(150)
        this.secondary = ObjectPool(7, pool, factory, PoolDefaults.resetter)
        this.primary = view
    }

    /**
     * Called when the request fails.
     */
    override fun onFailure(call: HttpCall, t: Throwable) {
        // Kinds 0 to 2 update an entry of the FragmentDynamic list; every other kind forwards the
        // failure.
        when (kind) {

            // The item list is copied with copy() before fail is set, so the submitted list has
            // new objects and the list held by the fragment is left unchanged for the adapter to
            // compare against.
            0 -> {
                val dynamic = primary as FragmentDynamic
                val list = dynamic.dynamicItems()
                val tab = secondary as Tab
                val position = list.indexOfFirst {
                    it.dynamicSection == "stories" && tab.title == it.title
                }
                // If no item has the stories section with the tab's title, indexOfFirst gives -1
                // and nothing is submitted.
                if (position != -1 && position < dynamic.dynamicItems().size) {
                    val itemList = dynamic.dynamicItems().map { it.copy() }
                    itemList[position].fail = 1
                    dynamic.dynamicAdapter().submitList(
                        itemList.toList(),
                        DynamicListCallback(dynamic, itemList, 3)
                    )
                }
            }

            // Kinds 1 and 2 look up the same wordpress entry; they differ only in the tag passed
            // to DynamicListCallback (5 here, 7 for kind 2) and in kind 2's debug log.
            1 -> {
                val dynamic = primary as FragmentDynamic
                val itemList = dynamic.dynamicItems().map { it.copy() }
                val tab = secondary as Tab
                val position = dynamic.dynamicItems().indexOfFirst {
                    it.dynamicSection == "wordpress" && tab.title == it.title
                }
                if (position != -1 && position < dynamic.dynamicItems().size) {
                    itemList[position].fail = 1
                    dynamic.dynamicAdapter().submitList(
                        itemList.toList(),
                        DynamicListCallback(dynamic, itemList, 5)
                    )
                }
            }

            2 -> {
                Log.d("MyTag", "onResponse: $t")
                val dynamic = primary as FragmentDynamic
                val itemList = dynamic.dynamicItems().map { it.copy() }
                val tab = secondary as Tab
                val position = dynamic.dynamicItems().indexOfFirst {
                    it.dynamicSection == "wordpress" && tab.title == it.title
                }
                if (position != -1 && position < dynamic.dynamicItems().size) {
                    itemList[position].fail = 1
                    dynamic.dynamicAdapter().submitList(
                        itemList.toList(),
                        DynamicListCallback(dynamic, itemList, 7)
                    )
                }
            }

            else -> {
                // The failure is run on callbackExecutor through a DispatchTask tagged 9, while
                // onResponse uses 8 for the success path.
                val callbackCall = secondary as CallbackCall
                val callback = primary as ResponseCallback
                callbackCall.callbackExecutor.execute(DispatchTask(9, this, callback, t))
            }
        }
    }


    /**
     * Called with the server's response.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        when (kind) {
            0 -> {
                val dynamic = primary as FragmentDynamic
                // onStoriesResponse runs before the body check, so it is called even when the
                // response has no body.
                dynamic.onStoriesResponse()
                // A null body ends the stories case with the list unchanged.
                val storyJSON = response.body as StoryJSON?
                if (storyJSON != null) {
                    val tab = secondary as Tab
                    val position = dynamic.dynamicItems().indexOfFirst {
                        it.dynamicSection == "stories" && tab.title == it.title
                    }
                    // This return leaves onResponse entirely, so no list is submitted when the
                    // entry is missing.
                    if (position == -1 || position >= dynamic.dynamicItems().size) {
                        return
                    }
                    // The found entry's copy gets the StoryJSON and is submitted with tag 2.
                    val arrayList = dynamic.dynamicItems().map { it.copy() }
                    arrayList[position].storyJSON = storyJSON
                    dynamic.dynamicAdapter().submitList(
                        arrayList.toList(),
                        DynamicListCallback(dynamic, arrayList, 2)
                    )
                }
            }

            1 -> {

                val dynamic = primary as FragmentDynamic
                // For the wordpress kinds the body is wrapped in a WordPressResponse before it is
                // stored on the copied entry.
                val storyJSON = response.body as WPItemListJSON?
                storyJSON?.let {
                    val tab = secondary as Tab
                    val itemList = dynamic.dynamicItems().map { item -> item.copy() }
                    val i = dynamic.dynamicItems().indexOfFirst { item ->
                        item.dynamicSection == "wordpress" && tab.title == item.title
                    }
                    if (i == -1 || i >= dynamic.dynamicItems().size) {
                        // let is inline, so this return leaves onResponse, not just the lambda.
                        return
                    }
                    val d = itemList[i]
                    d.wordPressResponse = WordPressResponse(storyJSON)
                    dynamic.dynamicAdapter().submitList(
                        itemList.toList(),
                        DynamicListCallback(dynamic, itemList, 4)
                    )
                }

            }

            // Same path as kind 1, except for a debug log and tag 6 for DynamicListCallback.
            2->{
                Log.d("MyTag", "onResponse: $response")
                val dynamic = primary as FragmentDynamic
                val storyJSON = response.body as WPItemListJSON?
                storyJSON?.let {
                    val tab = secondary as Tab
                    val itemList = dynamic.dynamicItems().map { item -> item.copy() }
                    val i = dynamic.dynamicItems().indexOfFirst { item ->
                        item.dynamicSection == "wordpress" && tab.title == item.title
                    }
                    if (i == -1 || i >= dynamic.dynamicItems().size) {
                        return
                    }
                    val d = itemList[i]
                    d.wordPressResponse = WordPressResponse(storyJSON)
                    dynamic.dynamicAdapter().submitList(
                        itemList.toList(),
                        DynamicListCallback(dynamic, itemList, 6)
                    )
                }

            }

            else -> {
                val callbackCall = secondary as CallbackCall
                val callback = primary as ResponseCallback
                // Success is forwarded to the stored callback on callbackExecutor with
                // DispatchTask tag 8.
                callbackCall.callbackExecutor.execute(DispatchTask(8, this, callback, response))
            }
        }
    }

    /**
     * For a selector, kind holds the current color; e.g. default 0xFF000000 and pressed
     * 0xFF0000FF: a pressed state set gives blue, which differs from kind, so kind becomes blue
     * and true is returned, and the same state again returns false.
     */
    fun updateState(stateSet: IntArray?): Boolean {
        if (!isStateful2()) {
            return false
        }
        val colorStateList = secondary as ColorStateList
        // States the list does not cover fall back to its default color.
        val colorForState = colorStateList.getColorForState(stateSet, colorStateList.defaultColor)
        if (colorForState == kind) {
            return false
        }
        kind = colorForState
        return true
    }

    /**
     * True when there is no shader and the color state list is stateful.
     */
    fun isStateful2(): Boolean {
        // A gradient instance has a Shader in primary, so it always reports false and updateState
        // never changes it.
        return (primary as Shader?) == null &&
                (secondary as ColorStateList?) != null &&
                (secondary as ColorStateList?)?.isStateful == true
    }

    /**
     * Reads the preference named by [primary]; [kind] selects the stored type
     * (1 boolean, 2 long, 3 double, otherwise string) and [secondary] is the default.
     */
    fun getPreference(): Any? {
        // When lk.a holds no ki_2, lk.b is passed to Checks.verify and the default is returned
        // without a read.
        val ki = lk.a.get() as ki_2?
        val x = secondary

        if (ki == null) {
            Checks.verify(lk.b.get())
            return x
        }

        // kind minus one picks the type: 1 becomes 0 (boolean), 2 becomes 1 (long), 3 becomes 2
        // (double); ofString's kind 4 becomes 3 and lands in the string case.
        return when (kind - 1) {
            0 -> {
                val s = primary as String
                val b = x as Boolean
                // If the read throws ClassCastException, the value is read as a string and parsed;
                // toBoolean is true only for "true" in any case, so other text gives false.
                try {
                    ki.a.getBoolean(s, b)
                } catch (cce: ClassCastException) {
                    ki.a.getString(s, b.toString()).toBoolean()
                }
            }
            1 -> {
                val s = primary as String
                val l = (x as Long)
                try {
                    ki.a.getLong(s, l)
                } catch (cce: ClassCastException) {
                    // On a ClassCastException the value is read as an int and widened, and the
                    // default is narrowed with toInt for that read.
                    ki.a.getInt(s, l.toInt()).toLong()
                }
            }
            2 -> {
                val s = primary as String
                val d = (x as Double)
                try {
                    // The double is read through a float, so the result has only float precision,
                    // e.g. 0.1 comes back as 0.10000000149011612.
                    ki.a.getFloat(s, d.toFloat()).toDouble()
                } catch (cce: ClassCastException) {
                    // The string fallback throws NullPointerException on a null read and
                    // NumberFormatException on text that is not a number.
                    ki.a.getString(s, d.toString())!!.toDouble()
                }
            }

            else -> {
                val s = primary as String
                // The default may be null, and then the result may be null too.
                ki.a.getString(s, x as String?)
            }
        }
    }

    /**
     * Scans forward for the next frame whose header matches [kind] and returns its sample
     * number; near the end of the input it returns the value held by the stream metadata.
     */
    fun readNextSampleNumber(input: g0_2): Long {
        var limit: Long
        while (true) {
            val position = input.b()
            limit = input.c
            // The scan stops once input.b() gets within 6 of input.c; 6 is also the least step m
            // passes between its two reads.
            if (position >= limit - 6L) {
                break
            }
            val metadata = primary as y0_2
            val holder = secondary as v0_2
            val frameStart = input.b()
            val header = ByteArray(2)
            input.N(header, 0, 2, false)
            val high = header[0].toInt() and 0xff
            // The two header bytes form a big-endian value, e.g. 0x12 and 0x34 give 0x1234, which
            // is compared with kind.
            val syncCode = (header[1].toInt() and 0xff) or (high shl 8)
            if (syncCode == kind) {
                val scratch = q32(16)
                System.arraycopy(header, 0, scratch.a, 0, 2)
                val data = scratch.a
                var read = 0
                // After the two header bytes, g is called until 14 more arrive or it returns -1,
                // so scratch holds at most 16 bytes and d gets the real count.
                while (read < 14) {
                    val count = input.g(data, 2 + read, 14 - read)
                    if (count == -1) {
                        break
                    }
                    read += count
                }
                scratch.d(read)
                input.f = 0
                // Both branches make the same f and k calls with frameStart - input.d, so a
                // rejected candidate and a non-matching header leave input the same way before
                // k(1) moves on.
                input.k((frameStart - input.d).toInt(), false)
                // Only a candidate accepted by v2.x1 ends the loop early, skipping the k(1) at the
                // bottom.
                if (v2.x1(scratch, metadata, kind, holder)) {
                    break
                }
            } else {
                input.f = 0
                input.k((frameStart - input.d).toInt(), false)
            }
            input.k(1, false)
        }
        // Stopping near c means no frame matched; k is called with the distance left and the j
        // field of the y0_2 is returned instead of the holder's value.
        if (input.b() >= -6L + limit) {
            input.k((limit - input.b()).toInt(), false)
            return (primary as y0_2).j
        }
        return (secondary as v0_2).a
    }


    /**
     * Reads the sample numbers of the next two frames and compares them with [targetTimeUs]
     * to decide where the search goes on.
     */
    override fun m(dataSource: g0_2, targetTimeUs: Long): b0_2 {
        // m calls readNextSampleNumber twice, so it runs the same header scan twice.
        val minFrameSize: Int = (primary as y0_2).c
        val searchStart = dataSource.d
        val leftSample = readNextSampleNumber(dataSource)
        val leftPosition = dataSource.b()
        // Between the two reads k is called with at least 6, or the y0_2's c if that is larger.
        dataSource.k(Math.max(6, minFrameSize), false)
        val rightSample = readNextSampleNumber(dataSource)
        val rightPosition = dataSource.b()
        // With left 100, right 200: target 150 falls between them and returns
        // b0_2.b(leftPosition); target 250 returns (200, rightPosition, -2); target 50 returns
        // (100, searchStart, -1).
        if (leftSample <= targetTimeUs && rightSample > targetTimeUs) {
            return b0_2.b(leftPosition)
        }
        if (rightSample <= targetTimeUs) {
            return b0_2(rightSample, rightPosition, -2)
        }
        return b0_2(leftSample, searchStart, -1)
    }

    /**
     * Required by c0_2 and left empty, so calling it has no effect.
     */
    override fun l() {

    }

    companion object {

        @JvmStatic
        fun ofString(key: String, value: String) = TaggedValue(key, 4, value)

        @JvmStatic
        fun ofLong(key: String, value: Long) = TaggedValue(key, 2, value)

        @JvmStatic
        fun ofBoolean(key: String, value: Boolean) = TaggedValue(key, 1, value)

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun fromXml(res: Resources, resId: Int, theme: Resources.Theme?): TaggedValue {
            // The parser is closed in the finally block, whether parsing returns or throws.
            val parser = res.getXml(resId)
            try {
                val attrs = Xml.asAttributeSet(parser)
                var type: Int
                // The empty loop skips everything before the first start tag.
                while (
                    parser.next().also { type = it } != XmlPullParser.START_TAG &&
                    type != XmlPullParser.END_DOCUMENT
                ) {
                    // Empty loop
                }
                // A document that ends without any start tag is rejected here.
                if (type != XmlPullParser.START_TAG) {
                    throw XmlPullParserException("No start tag found")
                }
                val name = parser.name
                return when (name) {
                    "gradient" -> createFromXmlInnerForShader(res, theme, attrs, parser)
                    "selector" -> {
                        val colorStateList = ColorStateListParser.inflate(res, theme, attrs, parser)
                        // kind starts at the default color, so the first updateState call compares
                        // against it.
                        TaggedValue(null, colorStateList, colorStateList.defaultColor)
                    }
                    else -> throw XmlPullParserException(
                        "${parser.positionDescription}: unsupported complex color tag $name"
                    )
                }
            } finally {
                parser.close()
            }
        }

        /**
         * Parses a [Shader] from the current `<gradient>` tag.
         */
        @Throws(IOException::class, XmlPullParserException::class)
        private fun createFromXmlInnerForShader(
            res: Resources, theme: Resources.Theme?,
            attrs: AttributeSet, parser: XmlResourceParser
        ): TaggedValue {
            // Repeated check of the tag name, since this method can be reached only with the
            // current start tag.
            val name = parser.name
            if (name != "gradient") {
                throw XmlPullParserException(
                    "${parser.positionDescription}:" +
                            " invalid gradient color tag $name"
                )
            }
            var startX = 0f
            var startY = 0f
            var endX = 0f
            var endY = 0f
            var centerX = 0f
            var centerY = 0f
            var tileMode = 0
            var startColor = 0
            var centerColor = 0
            var endColor = 0
            var hasCenterColor = false
            var gradientRadius = 0f
            var type = 0

            val a: TypedArray = AttrUtils.obtainAttributes(
                res,
                theme,
                attrs,
                Styleables.gradientColor
            )

            // Each color is read only when the attribute is present on the tag, otherwise 0;
            // hasCenterColor later picks between the three-color and two-color fallback.
            startColor = AttrUtils.hasAttribute(
                parser,
                "startColor"
            ).let { if (it) a.getColor(0, 0) else 0 }
            hasCenterColor = AttrUtils.hasAttribute(parser, "centerColor")
            centerColor = AttrUtils.hasAttribute(
                parser,
                "centerColor"
            ).let { if (it) a.getColor(7, 0) else 0 }
            endColor = AttrUtils.hasAttribute(parser, "endColor")
                .let { if (it) a.getColor(1, 0) else 0 }
            tileMode = AttrUtils.getNamedInt(a, parser, "tileMode", 6, 0)
            startX = AttrUtils.getNamedFloat(a, parser, "startX", 8, 0f)
            startY = AttrUtils.getNamedFloat(a, parser, "startY", 9, 0f)
            endX = AttrUtils.getNamedFloat(a, parser, "endX", 10, 0f)
            endY = AttrUtils.getNamedFloat(a, parser, "endY", 11, 0f)
            centerX = AttrUtils.getNamedFloat(a, parser, "centerX", 3, 0f)
            centerY = AttrUtils.getNamedFloat(a, parser, "centerY", 4, 0f)
            type = AttrUtils.getNamedInt(a, parser, "type", 2, 0)
            gradientRadius = AttrUtils.getNamedFloat(a, parser, "gradientRadius", 5, 0f)
            // The attribute array is recycled before the child items are read, since each item
            // obtains its own.
            a.recycle()

            // Items sit one level below <gradient>; e.g. gradient at depth 1 makes items depth 2.
            val itemDepth = parser.depth + 1
            val itemColors = ArrayList<Int>(20)
            val offsets = ArrayList<Float>(20)

            var depth: Int
            var next: Int
            // The loop runs until the document ends or an end tag shallower than itemDepth
            // arrives, which is </gradient> itself.
            while (
                parser.next().also { next = it } != XmlPullParser.END_DOCUMENT &&
                (parser.depth.also { depth = it } >= itemDepth || next != XmlPullParser.END_TAG)
            ) {
                // Only <item> tags directly under the gradient are read; deeper tags are skipped.
                if (next == XmlPullParser.START_TAG && depth <= itemDepth && parser.name == "item") {
                    val innerA: TypedArray = AttrUtils.obtainAttributes(
                        res,
                        theme,
                        attrs,
                        Styleables.gradientColorItem
                    )
                    val hasColor = innerA.hasValue(0)
                    val hasOffset = innerA.hasValue(1)
                    // An item without both color and offset aborts the whole parse.
                    if (hasColor && hasOffset) {
                        val itemColor = innerA.getColor(0, 0)
                        val offset = innerA.getFloat(1, 0f)
                        innerA.recycle()

                        itemColors.add(itemColor)
                        offsets.add(offset)
                    } else {
                        throw XmlPullParserException(
                            "${parser.positionDescription}:" +
                                    " <item> tag requires a 'color' attribute and a 'offset' attribute!"
                        )
                    }
                }
            }

            // Any <item> children take precedence over the startColor, centerColor and endColor
            // attributes.
            val colors: androidx.appcompat.widget.c0_2? =
                if (itemColors.size > 0) {
                    androidx.appcompat.widget.c0_2(itemColors, offsets)
                } else {
                    null
                }

            val finalColors = colors ?: run {
                if (hasCenterColor) {
                    androidx.appcompat.widget.c0_2(startColor, centerColor, endColor)
                } else {
                    androidx.appcompat.widget.c0_2(startColor, endColor)
                }
            }

            // tileMode 1 repeats, 2 mirrors, and 0 or any other value clamps.
            val tile = when (tileMode) {
                1 -> Shader.TileMode.REPEAT
                2 -> Shader.TileMode.MIRROR
                else -> Shader.TileMode.CLAMP
            }

            val colorArray = finalColors.w as IntArray
            val positions = finalColors.x as FloatArray?
            val shader: Shader = when (type) {
                // Type 1 makes a radial gradient, which needs a positive gradientRadius; type 2
                // makes a sweep gradient, which takes no tile mode; any other type makes a linear
                // one.
                1 -> {
                    if (gradientRadius <= 0f) {
                        throw XmlPullParserException(
                            "<gradient> tag requires 'gradientRadius' " +
                                    "attribute with radial type"
                        )
                    }
                    RadialGradient(
                        centerX, centerY, gradientRadius,
                        colorArray, positions, tile
                    )
                }
                2 -> {
                    SweepGradient(
                        centerX, centerY,
                        colorArray, positions
                    )
                }
                else -> LinearGradient(
                    startX, startY, endX, endY,
                    colorArray, positions, tile
                )
            }
            // A gradient keeps its Shader in primary with no color list and kind 0.
            return TaggedValue(shader, null, 0)
        }
    }

}
