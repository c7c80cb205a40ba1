/*
 * Implements twelve interfaces in one class. The constructor byte, kind, picks the branch taken in
 * createComponent, computeColor, get and toString, and the other overrides ignore it. The
 * companion object holds shared instances for kinds 1, 2, 3, 5, 6 and 7, along with static
 * helpers. These helpers decode Base64 and hex text into ByteSequence, turn files and strings into
 * okio paths, and build a fixed settings snapshot. They also size the TabLayout indicator between
 * two tabs and create a file's parent directory.
 */
package ir.tapsell.plus

import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.time.WallTimeClock
import com.google.android.gms.tasks.Tasks
import com.google.android.material.internal.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.installations.InstallationTokenResult
import ir.tapsell.plus.MathUtils as LerpMath
import ir.tapsell.plus.MultiTypeHelper as SettingsSource
import ir.tapsell.plus.SessionConfig as CountLimit
import ir.tapsell.plus.SettingsData as SettingsSnapshot
import kotlin.jvm.internal.Intrinsics
import okio.Buffer
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.math.abs

/**
 * Holds no instance state beyond kind, which is fixed at construction. A kind with no matching
 * branch falls through to the else case of each when, so kinds 1, 3, 5 and 6 behave identically in
 * every override.
 */
open class KindedProvider(@JvmField val kind: Byte) : ComponentRegistry, ComponentFactory, ClockSource, Lifecycle,
    ResultContinuation, SettingsJsonTransform, InstanceProvider, ColorInterpolator, CircleTransform, ShapeBuilder,
    SettingsParser, ApiCallback {
    /**
     * True only when the segment's start height is strictly greater than its end height; equal
     * heights give false.
     */
    override fun appendCurve(segment: CircleSpec) = segment.startHeight > segment.endHeight

    override fun release() {}

    override fun tag(): String? = null

    // Application-wide lifecycle: a new listener is started right away.
    override fun addListener(listener: LifecycleListener) = listener.onStart()

    /**
     * Measures from ClockOrigin.startNanos using the monotonic nanoTime counter, so the value does
     * not move with wall-clock changes.
     */
    override fun markNow() = ElapsedMark(System.nanoTime() - ClockOrigin.startNanos)

    /**
     * Kind 2 takes the executor bound under DefaultExecutorTag; every other kind takes the
     * SecondaryExecutorTag one.
     */
    override fun createComponent(container: ComponentContainer): Any = when (kind.toInt()) {
        // Each call resolves the executor from the container again and wraps it in a new
        // ExecutorHandle.
        2 -> ExecutorHandle(
            container.resolve(DependencyKey(DefaultExecutorTag::class.java, Executor::class.java)) as Executor
        )

        else -> ExecutorHandle(
            container.resolve(DependencyKey(SecondaryExecutorTag::class.java, Executor::class.java)) as Executor
        )
    }

    /**
     * Kind 16 runs one lerpInt over the whole start..end span and pins the second value at 255.
     * Other kinds split the span at a midpoint from ResultSender.blend with 0.35f. The first value
     * then spans start..midpoint with ends 255 and 0, and the second spans midpoint..end with the
     * ends reversed, 0 and 255.
     */
    override fun computeColor(progress: Float, start: Float, end: Float) = when (kind.toInt()) {
        16 -> ColorPair(
            LerpMath.lerpInt(start, 255, 0, end, progress), 255, false
        )

        else -> {
            val midpoint = ResultSender.blend(end, start, 0.35f, start)
            ColorPair(
                LerpMath.lerpInt(start, 255, 0, midpoint, progress),
                LerpMath.lerpInt(midpoint, 0, 255, end, progress),
                false
            )
        }
    }

    /**
     * Runs the two lookups in separate try blocks, so a failed token request does not stop the
     * installation id lookup, and vice versa. Any failure is logged as a warning and leaves that
     * field at its initial value instead of throwing.
     */
    suspend fun fetchSessionDetails(installations: FirebaseInstallationsApi): InstallationIds {
        var token = ""
        var installationId = ""
        try {
            token = (TaskAwait.await((installations as InstallationClient).requestToken()) as InstallationTokenResult).token
        } catch (error: Exception) {
            Log.w("FirebaseSessions", "Error getting authentication token.", error)
        }
        try {
            // A null id from the task also keeps the initial value through the elvis fallback.
            installationId =
                (TaskAwait.await((installations as InstallationClient).requestId()) as String?) ?: installationId
        } catch (error: Exception) {
            Log.w("FirebaseSessions", "Error getting Firebase installation id .", error)
        }
        return InstallationIds(installationId, token)
    }

    /**
     * Ignores o and returns an already completed task holding true.
     */
    override fun then(o: Any?) = Tasks.forResult(true)

    /**
     * jsonObject is not read; the result is the snapshot createSettings builds.
     */
    override fun parseSettings(source: SettingsSource, jsonObject: JSONObject) = createSettings(source)

    override fun removeListener(listener: LifecycleListener) {}

    /**
     * Kind 15 creates a new single-thread executor on every call, and kind 18 returns the shared
     * DefaultInstance.value. Any other kind builds fresh scheduler settings each time.
     */
    override fun get(): Any? = when (kind.toInt()) {
        15 -> QueuedExecutor(Executors.newSingleThreadExecutor())

        18 -> DefaultInstance.value

        else -> {
            val clock = WallTimeClock()
            val configs = HashMap<Priority, PriorityConfig>()
            val flags: Set<SchedulerConfig.Flag> = Collections.emptySet()
            // DEFAULT and HIGHEST differ only in the first value, 30000 against 1000. VERY_LOW
            // uses 86400000 for both values and is the only entry restricted to DEVICE_IDLE.
            configs[Priority.DEFAULT] = PriorityConfig(30000L, 86400000L, flags)
            configs[Priority.HIGHEST] = PriorityConfig(1000L, 86400000L, flags)
            configs[Priority.VERY_LOW] = PriorityConfig(
                86400000L, 86400000L,
                Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulerConfig.Flag.DEVICE_IDLE)))
            )
            // Every Priority needs an entry. A new enum value without one makes this fail and
            // return null.
            if (configs.keys.size >= Priority.values().size) {
                SchedulerSettings(clock, configs)
            } else {
                Failures.illegalState("Not all priorities have been configured")
                null
            }
        }
    }

    /**
     * Raises the bottom edge by the height difference scaled by factor; abs makes the order of the
     * two heights irrelevant. Example: heights 10 and 4 with factor 0.5 move bottom up by 3.
     */
    override fun fitToBounds(bounds: RectF, factor: Float, segment: CircleSpec) {
        bounds.bottom -= abs(segment.endHeight - segment.startHeight) * factor
    }

    override fun createCurve(
        progress: Float,
        rangeStart: Float,
        rangeEnd: Float,
        startWidth: Float,
        startHeight: Float,
        endWidth: Float,
        endHeight: Float
    ): CircleSpec {
        // Interpolates the width, then scales each end's height by how much that end's width
        // changed, keeping its proportions. Example: startWidth 100, endWidth 50 and width 75 give
        // scales 0.75 and 1.5, so heights 40 and 20 both become 30. A zero start or end width
        // yields an infinite or NaN scale under float division.
        val width = LerpMath.lerp(startWidth, endWidth, rangeStart, rangeEnd, progress, true)
        val startScale = width / startWidth
        val endScale = width / endWidth
        return CircleSpec(startScale, endScale, width, startHeight * startScale, width, endHeight * endScale)
    }

    /**
     * Both result callbacks are no-ops.
     */
    override fun onFail(value: String) {}

    override fun onSuccess(value: String) {}

    /**
     * Only kind 7 has a custom label; other kinds use the default Object form.
     */
    override fun toString(): String = when (kind.toInt()) {
        7 -> "TimeSource(System.nanoTime())"
        else -> super.toString()
    }

    /**
     * Keeps the drawable's current top and bottom and moves only its left and right edges. Each
     * edge comes from AnimationMath.lerp between the start and end tab rectangles at fraction,
     * after truncating those edges to Int. A null tab contributes an empty RectF, so its edges
     * read as 0.
     */
    fun applyIndicatorBounds(
        tabLayout: TabLayout, startTab: View?,
        endTab: View?, fraction: Float, drawable: Drawable
    ) {
        val startBounds = tabBounds(tabLayout, startTab)
        val endBounds = tabBounds(tabLayout, endTab)
        drawable.setBounds(
            AnimationMath.lerp(
                fraction,
                startBounds.left.toInt(),
                endBounds.left.toInt()
            ), drawable.bounds.top,
            AnimationMath.lerp(
                fraction,
                startBounds.right.toInt(),
                endBounds.right.toInt()
            ), drawable.bounds.bottom
        )
    }

    companion object {
        /**
         * Shared instances, one per listed kind, created once with the companion object.
         */
        @JvmField
        val kindOne = KindedProvider(1)

        @JvmField
        val kindTwo = KindedProvider(2)

        @JvmField
        val kindThree = KindedProvider(3)

        @JvmField
        val kindFive = KindedProvider(5)

        @JvmField
        val kindSix = KindedProvider(6)

        @JvmField
        val kindSeven = KindedProvider(7)

        /**
         * Starts null and is not assigned anywhere in this class.
         */
        @JvmField
        var defaultInstance: KindedProvider? = null

        @JvmStatic
        fun fromBytes(bytes: ByteArray): ByteSequence {
            // Copies the input, so later writes to the caller's array do not reach the returned
            // sequence.
            val length = bytes.size
            OkioUtil.checkOffsetAndCount(bytes.size.toLong(), 0L, length.toLong())
            return ByteSequence(bytes.copyOfRange(0, length))
        }

        @JvmStatic
        fun fromString(text: String): ByteSequence {
            // Keeps the original string in text next to its UTF-8 bytes.
            val sequence = ByteSequence(text.toByteArray(Charsets.UTF_8))
            sequence.text = text
            return sequence
        }

        /**
         * Accepts both the standard alphabet (+ and /) and the URL-safe one (- and _), and skips
         * whitespace anywhere in the text. It returns null on any other character or on a single
         * leftover character. Example: "TWE=" trims to T, W and E, worth 19, 22 and 4, which give
         * the two bytes 77 and 97.
         */
        @JvmStatic
        fun decodeBase64(text: String): ByteSequence? {
            // Trailing padding and whitespace are ignored.
            var limit = text.length
            while (limit > 0) {
                val last = text[limit - 1]
                if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') break
                limit--
            }
            // Upper bound for the output: six bits per remaining character, rounded down. It is
            // exact unless whitespace inside the text was skipped.
            val capacity = (limit.toLong() * 6L / 8L).toInt()
            var bytes = ByteArray(capacity)
            var inCount = 0
            var word = 0
            var outCount = 0
            for (index in 0 until limit) {
                val character = text[index]
                // Maps A-Z to 0-25, a-z to 26-51 and 0-9 to 52-61 by offsetting the char code.
                val bits = when (character) {
                    in 'A'..'Z' -> character.code - 65
                    in 'a'..'z' -> character.code - 71
                    in '0'..'9' -> character.code + 4
                    '+', '-' -> 62
                    '/', '_' -> 63
                    '\n', '\r', ' ', '\t' -> continue
                    else -> return null
                }
                // Each character shifts six more bits in, and after every fourth character the
                // last 24 bits are written as three bytes. Older bits can remain above bit 24, but
                // each toByte keeps only the low eight bits of its shift.
                word = word shl 6 or bits
                inCount++
                if (inCount % 4 == 0) {
                    bytes[outCount++] = (word shr 16).toByte()
                    bytes[outCount++] = (word shr 8).toByte()
                    bytes[outCount++] = word.toByte()
                }
            }
            // Handles leftover characters. One leaves only six bits and is rejected, two give 12
            // bits and one byte, and three give 18 bits and two bytes. The shifts align these bits
            // as if zero padding followed.
            when (inCount % 4) {
                1 -> return null
                2 -> {
                    bytes[outCount++] = (word shl 12 shr 16).toByte()
                }
                3 -> {
                    val shifted = word shl 6
                    bytes[outCount++] = (shifted shr 16).toByte()
                    bytes[outCount++] = (shifted shr 8).toByte()
                }
            }
            // Trims the array when skipped whitespace left the output shorter than the estimate.
            if (outCount != capacity) {
                bytes = bytes.copyOf(outCount)
            }
            return ByteSequence(bytes)
        }

        @JvmStatic
        fun decodeHex(hex: String): ByteSequence? {
            // An odd length is reported through StateGuard.invalidArgument; the return of null
            // runs only if that call returns.
            if (hex.length % 2 != 0) {
                StateGuard.invalidArgument("Unexpected hex string: $hex")
                return null
            } else {
                val bytes = ByteArray(hex.length / 2)
                val length = bytes.size
                for (index in 0 until length) {
                    val offset = index * 2
                    // Each pair of characters forms one byte: the first character's value shifted
                    // left by four, plus the second character's value.
                    val high = HexDigits.digitValue(hex[offset]) shl 4
                    bytes[index] = (HexDigits.digitValue(hex[offset + 1]) + high).toByte()
                }
                return ByteSequence(bytes)
            }
        }

        /**
         * The File and Path variants both go through the string form without normalizing.
         */
        @JvmStatic
        fun sourceFromFile(file: File) = sourceFromString(file.toString(), false)

        @JvmStatic
        fun sourceFromPath(path: Path) = sourceFromString(path.toString(), false)

        @JvmStatic
        fun sourceFromString(text: String, normalize: Boolean): okio.Path {
            val buffer = Buffer()
            buffer.writeUtf8(text)
            return PathParser.toPath(buffer, normalize)
        }

        /**
         * source is not read, so each call returns the same limit of 8, the same flags and the
         * numbers 10.0, 1.2 and 60. Only expiresAt changes with the clock.
         */
        @JvmStatic
        fun createSettings(source: SettingsSource): SettingsSnapshot {
            val limit = CountLimit(8)
            val flags = FeatureFlags(true, false, false)
            // Valid for one hour from now.
            val expiresAt = System.currentTimeMillis() + 3600000L
            return SettingsSnapshot(expiresAt, limit, flags, 10.0, 1.2, 60)
        }

        /**
         * A null tab gives an empty rectangle, and a full-width indicator or a non-TabView gets
         * the view's whole frame. Otherwise the rectangle fits the tab content, centered in the
         * tab and at least 24dp wide. Example: a tab spanning 0 to 200 with content 30 wide at
         * density 2 gets a 48px minimum, giving left 76 and right 124.
         */
        @JvmStatic
        fun tabBounds(tabLayout: TabLayout, tabView: View?) = when {
            tabView == null -> RectF()
            tabLayout.isTabIndicatorFullWidth || tabView !is TabLayout.TabView -> RectF(
                tabView.left.toFloat(), tabView.top.toFloat(),
                tabView.right.toFloat(), tabView.bottom.toFloat()
            )

            else -> {
                val itemView = tabView as TabLayout.TabView
                // Reaches the content size getters by reflection, so the method names must match
                // TabLayout.TabView or a NoSuchMethodException is thrown.
                val contentWidth = TabLayout.TabView::class.java.getDeclaredMethod("getContentWidth").apply { isAccessible = true }.invoke(itemView) as Int
                val contentHeight = TabLayout.TabView::class.java.getDeclaredMethod("getContentHeight").apply { isAccessible = true }.invoke(itemView) as Int
                val minWidth = ViewUtils.dpToPx(itemView.getContext(), 24).toInt()
                val width = if (contentWidth < minWidth) minWidth else contentWidth
                // Uses integer division, so odd sums and sizes round down; a contentHeight of 31
                // yields a rectangle 30 high.
                val centerX = (itemView.left + itemView.right) / 2
                val centerY = (itemView.top + itemView.bottom) / 2
                val halfWidth = width / 2
                val top = centerY - contentHeight / 2
                val bottom = centerY + contentHeight / 2
                RectF((centerX - halfWidth).toFloat(), top.toFloat(), (centerX + halfWidth).toFloat(), bottom.toFloat())
            }
        }

        /**
         * Does nothing when the file has no parent. A plain file in the directory's place is
         * deleted only if it is named firebaseSessions. If that delete fails, the failure is
         * reported and creation is skipped, provided fileFailure returns. On API 26 and newer, any
         * error from Files.createDirectories is rethrown as IOException.
         */
        @JvmStatic
        fun ensureParentDirectory(file: File) {
            val parent = file.parentFile ?: return
            // A plain file with the directory's name is removed first.
            if (parent.exists() && !parent.isDirectory && Intrinsics.areEqual(
                    parent.name, "firebaseSessions"
                ) && !parent.delete()
            ) {
                StateGuard.fileFailure(parent, "Failed to delete conflicting file: ")
                return
            }
            if (!parent.isDirectory) {
                if (Build.VERSION.SDK_INT >= 26) {
                    try {
                        Files.createDirectories(parent.toPath())
                    } catch (error: Exception) {
                        throw IOException("Failed to create directory: " + parent, error)
                    }
                } else {
                    // Checking isDirectory after a failed mkdirs accepts a directory that now
                    // exists anyway; only a still-missing directory is reported.
                    if (!parent.mkdirs() && !parent.isDirectory) {
                        StateGuard.fileFailure(parent, "Failed to create directory: ")
                    }
                }
            }
        }
    }
}
