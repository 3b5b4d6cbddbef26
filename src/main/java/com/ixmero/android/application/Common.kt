/*
 * Top-level helpers and extensions for the Android app: parsing alarm times, colors, HTML and
 * image-list strings, loading images into views through Glide, and doing date arithmetic with
 * Calendar and SimpleDateFormat. Several helpers reach the application object through
 * IxmeroApplication.get(), so that object must exist before they run. Images flow from setImage
 * through an ImageFetcher download into Glide, and setCircleImage adds a circular crop. The
 * date-to-text and date-to-Int conversions use the same IntDateFormat pattern, so values
 * round-trip when the same format is passed.
 */
package com.ixmero.android.application

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.draradex.proto.R
import com.bumptech.glide.Glide
import com.ixmero.android.application.util.GlideCropCircleTransformation
import com.ixmero.android.application.util.Toaster
import com.ixmero.application.aws.s3.download.ImageFetcher
import com.ixmero.application.mvc.controller.IxmeroApplication
import com.ixmero.application.util.DateUtil
import com.ixmero.application.util.NetworkUtil

import org.jetbrains.anko.layoutInflater

import net.simonvt.numberpicker.NumberPicker

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Expects "HH:mm" text, so the first two characters are the hour: "07:30" gives 7, while "7:30"
 * throws NumberFormatException.
 */
fun String.getAlarmHour(): Int {
    return substring(0, 2).toInt()
}

/**
 * Reads from index 3 onward, so "07:30" gives 30.
 */
fun String.getAlarmMinute(): Int {
    return substring(3).toInt()
}

fun getApplicationContext(): Context {
    return IxmeroApplication.get().applicationContext
}

/**
 * The receiver is hex without its "#", which is added here, so "FF0000" is parsed as "#FF0000". A
 * null receiver uses defaultColorString, which must carry its own "#".
 */
fun String?.getColor(defaultColorString: String = "#00000000") =
    if (this != null) Color.parseColor("#$this") else Color.parseColor(defaultColorString)

/**
 * This is computed once, when this file's class first loads, so the application object must
 * already exist by then.
 */
val density: Float = getApplicationContext().resources.displayMetrics.density

fun String.fromHtml(getter: Html.ImageGetter? = null): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY, getter, null)
    else Html.fromHtml(this, getter, null)
}

val String?.isNullOrBlank: Boolean get() = this == null || this.isBlank()

val isKorean: Boolean get() {
    val locale = Locale.getDefault()
    // Compares the whole default locale with Locale.KOREA (ko_KR), so a bare "ko" locale gives
    // false.
    return Locale.KOREA == locale
}

fun getDDayString(targetDate: Int): String {
    val result = DateUtil.getDiffDayCount(DateUtil.getRealIntTodayDate(), targetDate)
    return when {
        // A result of 0 gives "D-day", 3 gives "D-3", and -2 gives "D+2".
        result == 0 -> "D-day"
        result > 0 -> String.format("D-%d", result)
        else -> String.format("D+%d", Math.abs(result))
    }
}

fun goSupportChannel(context: Context) {
    val toaster = Toaster.get(context)
    try {
        // ActivityNotFoundException means no app handles mailto links, so a toast is shown instead
        // of a crash.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@helpdesk.example"))
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        toaster.show(R.string.message_setting_help_ifYouNotLoginEmail)
    }
}

fun Float.getIntPercent(whole: Float): Int {
    // The result is truncated, not rounded: 1.5f of 4f gives 37.
    return (100 * (this / whole)).toInt()
}

fun View.isShow(): Boolean = visibility == View.VISIBLE

val nowInMillis get() = System.currentTimeMillis()

/**
 * Integer division drops the leftover milliseconds, so 12,345 ms gives 12.
 */
val nowInSecond get() = nowInMillis / 1000

/**
 * With the default attachToRoot = true, LayoutInflater returns this parent rather than the new
 * child.
 */
fun ViewGroup.inflate(layout: Int, attachToRoot: Boolean = true, context: Context = this.context): View =
    context.layoutInflater.inflate(layout, this, attachToRoot)

fun isConnectNetwork(): Boolean = NetworkUtil.isOnline(IxmeroApplication.get().applicationContext)

fun TextView.bold(isBold: Boolean) {
    typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
}

/**
 * Multiplies by the display density: on a density-2.0 screen, 10 gives 20f.
 */
fun Int.toDp(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(),
        IxmeroApplication.get().applicationContext.resources.displayMetrics)

/**
 * Matches the exact, case-sensitive constant name. A null receiver or an unknown name gives null
 * instead of throwing.
 */
inline fun <reified T : Enum<T>> String?.toEnumOrNull(): T? =
    T::class.java.enumConstants?.firstOrNull { it.name == this }

fun ImageView.setCircleImage(file: File? = null, resId: Int? = null) {
    // When both are set, file takes precedence over resId.
    Glide.with(context).load(file ?: resId)
        .asBitmap()
        .centerCrop()
        .transform(GlideCropCircleTransformation(context))
        .into(this)
}

fun ImageView.setImage(imageUrl: String?, defaultImageResId: Int = 0, isCircle: Boolean = false) {
    // A null URL leaves the view untouched, a blank URL shows defaultImageResId, and any other URL
    // is downloaded first.
    if (imageUrl == null) return

    if (imageUrl.isBlank()) {
        try {
            if (isCircle) setCircleImage(null, defaultImageResId)
            else
                Glide.with(context).load(defaultImageResId)
                    .error(defaultImageResId)
                    .into(this)
        } catch (e: Exception) {}
    } else {
        // The view changes only inside the callback, after ImageFetcher reports a file. A null
        // file keeps whatever image is already shown.
        ImageFetcher.getInstance(context).fetchImage(imageUrl, object : ImageFetcher.OnImageFetchedListener<File> {
            override fun onImageDownloaded(file: File?) {
                if (file == null)
                    return

                try {
                    if (isCircle) setCircleImage(file)
                    else
                        Glide.with(context).load(file)
                            .error(defaultImageResId)
                            .into(this@setImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}

fun String?.toImageArray(): List<String> {
    // Reads the format that toImagesString writes: "[\"a\", \"b\"]" gives [a, b]. Brackets, quotes
    // and every space are stripped before splitting on commas, so an empty string yields one empty
    // entry.
    if (this == "[]") return emptyList()

    if (this == null) return emptyList()

    return this.replace("[","")
        .replace("\"","")
        .replace("]","")
        .replace(" ", "")
        .split(",")
}

fun List<String>.toImagesString(): String =
    when {
        // An empty list gives "[]", and ["a","b"] gives "[\"a\",\"b\"]".
        this.isEmpty() -> "[]"
        else -> "[\"${this.joinToString("\",\"")}\"]"
    }

fun NumberPicker.setSaveDisabled() {
    isSaveFromParentEnabled = false
    isSaveEnabled = true
}

operator fun Date.rangeTo(that: Date) = DateRange(this, that)

fun View.show(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/**
 * Never rethrows: the throwable is printed, passed to fabric.logException, and then handed to
 * body, which does nothing by default.
 */
fun Throwable.throwExcption(body: ((Throwable) -> Unit) = {}) {
    printStackTrace()
    IxmeroApplication.get().fabric.logException(this)
    body(this)
}

inline fun <T> Iterable<T>.sumByLong(selector: (T) -> Long): Long {
    var sum = 0L
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

/**
 * The result runs from from to to, both included. For random(3, 5) it is 3, 4 or 5.
 */
fun random(from: Int, to: Int) = from + (Math.random() * (to - from + 1)).toInt()

/**
 * Builds a new SimpleDateFormat on every call, and any parse failure returns null.
 */
fun String.toDate(format: IntDateFormat = IntDateFormat.Default): Date? {
    return try {
        SimpleDateFormat(format.format).parse(this)
    } catch (e: Exception) {
        null
    }
}

fun Int.toDate(format: IntDateFormat = IntDateFormat.Default): Date? {
    // Zero means no date and returns null before any parsing; other values are parsed from their
    // decimal digits.
    if (this == 0) return null
    return try {
        SimpleDateFormat(format.format).parse(this.toString())
    } catch (e: Exception) {
        null
    }
}

fun Date.toInt(format: IntDateFormat = IntDateFormat.Default): Int? {
    return try {
        // Gives null when the formatted text is not a plain integer.
        SimpleDateFormat(format.format).format(this).toInt()
    } catch (e: Exception) {
        null
    }
}

fun Date.toString(format: IntDateFormat = IntDateFormat.Default): String? {
    return try {
        SimpleDateFormat(format.format).format(this)
    } catch (e: Exception) {
        null
    }
}

fun Date.add(days: Int): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    // Calendar carries over month and year boundaries, so Jan 31 plus 1 day gives Feb 1.
    cal.add(Calendar.DAY_OF_MONTH, days)
    return cal.time
}

val Date.yesterday: Date
    get() {
        return add(-1)
    }

val Date.tomorrow: Date
    get() {
        return add(1)
    }

infix fun Date.until(to: Date): DateRange {
    // Makes the end exclusive: a until b runs from a to the day before b.
    return DateRange(this, to.add(-1))
}

fun Date.getDiffDayCount(date: Date) : Int {
    // The earlier date is always passed first, so the receiver's order does not matter.
    if (date > this) return DateUtil.getDiffDayCount(this, date)
    return DateUtil.getDiffDayCount(date, this)
}

/**
 * The millisecond gap becomes whole seconds as an Int before dividing by 86,400, so partial days
 * truncate toward zero: 36 hours gives 1 and −36 hours gives −1.
 */
fun Date.subtractDay(other: Date) = ((this.time - other.time) / 1000).toInt() / 86400

val Date.weekDay: Int
    get() {
        val cal = Calendar.getInstance()
        cal.time = this
        // Calendar numbers the days from 1 (Sunday) to 7 (Saturday).
        return cal.get(Calendar.DAY_OF_WEEK)
    }

val Date.weekDayIndex: Int
    get() {
        return weekDay - 1
    }

// Turns "span style=...color: rgb(r, g, b);" markup into "font color=\"#rrggbb" tags
fun String.getColorAvailableHtmlText(): String {
    val sb = StringBuffer()
    // The match starts at "span", not "<", and allows at most one earlier declaration ending in ";
    // " before the color.
    val p = Pattern.compile("(span style=\"(|[0-9A-Za-z-:\\s]*;\\s)color: rgb\\(+[0-9]*, [0-9]*, [0-9]*\\);)")
    val m = p.matcher(this)

    while (m.find()) {
        val span = m.group()
        // Takes the text between "(" and ");", such as "255, 0, 16".
        val rgb = span.split("(")[1].split(");")[0]
        val (r, g, b) = rgb.split(", ").map { it.toInt() }
        // Each channel becomes two lowercase hex digits: (255, 0, 16) gives "#ff0010".
        val colorCode = String.format("#%02x%02x%02x", r, g, b)

        // Only the matched text is replaced, so the tag's closing quote and ">" remain, which
        // leaves <font color="#ff0010">.
        m.appendReplacement(sb, "font color=\"$colorCode")
    }

    m.appendTail(sb)

    // Every "</span>" is renamed, including those whose span was not converted.
    return sb.toString().replace("</span>", "</font>")
}

// Function forms of the values above, under the names their callers import.
@get:JvmName("applicationContextValue") val applicationContext: Context get() = getApplicationContext()
@JvmName("nowInSecondValue") fun getNowInSecond() = nowInSecond
@JvmName("nowInMillisValue") fun getNowInMillis() = nowInMillis
@JvmName("densityValue") fun getDensity() = density
@JvmName("weekDayValue") fun Date.getWeekDay() = weekDay
@JvmName("weekDayIndexValue") fun Date.getWeekDayIndex() = weekDayIndex
@JvmName("yesterdayValue") fun Date.getYesterday() = yesterday
@JvmName("tomorrowValue") fun Date.getTomorrow() = tomorrow
@JvmName("isKoreanValue") fun isKorean() = isKorean
@JvmName("toDpOf") fun toDp(value: Int) = value.toDp()
