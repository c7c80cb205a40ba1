/*
 * CornerSize that adds a fixed offset to another CornerSize and clamps the result at zero. Nested
 * offsets are merged at construction, so an instance never wraps another OffsetEdge.
 */
package ir.tapsell.plus;

import android.graphics.RectF;
import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class OffsetEdge implements CornerSize {
    public final CornerSize inner;
    public final float offset;

    public OffsetEdge(float f, CornerSize edgeSize) {
        // flatten nested offsets into a single one
        while (edgeSize instanceof OffsetEdge) {
            OffsetEdge offsetEdge = (OffsetEdge) edgeSize;
            edgeSize = offsetEdge.inner;
            f += offsetEdge.offset;
        }
        this.inner = edgeSize;
        this.offset = f;
    }

    @Override // com.google.android.material.shape.CornerSize
    public final float getCornerSize(RectF rectF) {
        // For example, an inner size of 4 with an offset of -6 gives max(0, -2), which is 0.
        return Math.max(0.0f, this.inner.getCornerSize(rectF) + this.offset);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof OffsetEdge) {
            OffsetEdge offsetEdge = (OffsetEdge) obj;
            // Compares the flattened form, so two chains that merge to the same inner and offset
            // are equal.
            if (this.inner.equals(offsetEdge.inner) && this.offset == offsetEdge.offset) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.inner, Float.valueOf(this.offset)});
    }
}
