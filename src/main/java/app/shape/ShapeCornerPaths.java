/*
 * Builds a closed outline for a rectangle from four corner shapes and the four edges that join
 * them, taking sizes and treatments from a shape-appearance model. buildPath makes two passes. The
 * first builds each corner in local coordinates and computes two transforms: one that rotates and
 * translates the corner onto its rectangle corner, and one anchored at the corner's end for the
 * following edge. The second pass stitches corners and edges into the output path. Edges that
 * overlap a corner go into a separate interior path, which is unioned in at the end. An optional
 * callback receives copies of each corner and edge.
 */
package app.shape;

import app.product.EdgeTreatment;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

public final class ShapeCornerPaths {
    /**
     * Index 0 to 3 means top-right, bottom-right, bottom-left and top-left, both here and in the
     * two matrix arrays.
     */
    public final ShapePath[] cornerPaths;
    public final Matrix[] cornerTransforms;
    public final Matrix[] edgeTransforms;
    /**
     * All of these scratch objects are reused by every buildPath call. Calls on one instance,
     * including the shared Holder instance, must not overlap.
     */
    public final PointF tempPoint = new PointF();
    public final Path interiorPath = new Path();
    public final Path boundsPath = new Path();
    public final ShapePath tempCorner = new ShapePath();
    public final float[] pointBuffer = new float[2];
    public final float[] secondPointBuffer = new float[2];
    public final Path tempEdgePath = new Path();
    public final Path intersectPath = new Path();
    public final boolean clipOverlap;

    public ShapeCornerPaths() {
        ShapePath[] shapePathArr = new ShapePath[4];
        this.cornerPaths = shapePathArr;
        this.cornerTransforms = new Matrix[4];
        this.edgeTransforms = new Matrix[4];
        this.clipOverlap = true;
        for (int i = 0; i < 4; i++) {
            this.cornerPaths[i] = new ShapePath();
            this.cornerTransforms[i] = new Matrix();
            this.edgeTransforms[i] = new Matrix();
        }
    }

    // Builds the outline from the four corners and the edges joining them
    public final void buildPath(HistoryRecord shapeAppearanceModel, float f, RectF rectF, CacheEntry.Callback callback, Path path) {
        CornerSize cornerSize;
        EdgeTreatment edgeTreatment;
        // The caller's path is cleared first, so it ends up holding only this outline.
        path.rewind();
        this.interiorPath.rewind();
        this.boundsPath.rewind();
        this.boundsPath.addRect(rectF, Path.Direction.CW);
        for (int i4 = 0; i4 < 4; i4++) {
            if (i4 == 1) {
                cornerSize = shapeAppearanceModel.bottomRightCorner;
            } else if (i4 == 2) {
                cornerSize = shapeAppearanceModel.bottomLeftCorner;
            } else if (i4 != 3) {
                cornerSize = shapeAppearanceModel.topRightCorner;
            } else {
                cornerSize = shapeAppearanceModel.topLeftCorner;
            }
            if (i4 == 1) {
                edgeTreatment = shapeAppearanceModel.rightEdge;
            } else if (i4 == 2) {
                edgeTreatment = shapeAppearanceModel.bottomEdge;
            } else if (i4 != 3) {
                edgeTreatment = shapeAppearanceModel.topEdge;
            } else {
                edgeTreatment = shapeAppearanceModel.leftEdge;
            }
            ShapePath shapePath = this.cornerPaths[i4];
            edgeTreatment.getClass();
            // The getClass call throws NullPointerException if the model has no treatment for this
            // index. The corner size is resolved against the full rectangle.
            edgeTreatment.getEdgePath(f, cornerSize.getCornerSize(rectF), shapePath);
            // The rotations are 90, 180, 270 and 360 degrees. At index 3, 360 degrees leaves the
            // corner unrotated.
            float f3 = (i4 + 1) * 90;
            this.cornerTransforms[i4].reset();
            PointF pointF2 = this.tempPoint;
            if (i4 == 1) {
                pointF2.set(rectF.right, rectF.bottom);
            } else if (i4 == 2) {
                pointF2.set(rectF.left, rectF.bottom);
            } else if (i4 != 3) {
                pointF2.set(rectF.right, rectF.top);
            } else {
                pointF2.set(rectF.left, rectF.top);
            }
            this.cornerTransforms[i4].setTranslate(pointF2.x, pointF2.y);
            // Because of preRotate, points rotate about the local origin first and are then
            // shifted. At index 1, local (5,0) becomes (right−5, bottom).
            this.cornerTransforms[i4].preRotate(f3);
            float[] fArr = this.pointBuffer;
            fArr[0] = this.cornerPaths[i4].endX;
            fArr[1] = this.cornerPaths[i4].endY;
            this.cornerTransforms[i4].mapPoints(fArr);
            this.edgeTransforms[i4].reset();
            // The edge's local origin is the corner's mapped end point, with the same rotation, so
            // each edge starts where its corner finishes.
            this.edgeTransforms[i4].setTranslate(this.pointBuffer[0], this.pointBuffer[1]);
            this.edgeTransforms[i4].preRotate(f3);
        }
        for (int i5 = 0; i5 < 4; i5++) {
            ShapePath shapePath2 = this.cornerPaths[i5];
            float[] fArr2 = this.pointBuffer;
            fArr2[0] = shapePath2.startX;
            fArr2[1] = shapePath2.startY;
            this.cornerTransforms[i5].mapPoints(fArr2);
            if (i5 == 0) {
                // The first corner opens the subpath. Each later corner is joined by a straight
                // line from the previous edge's end.
                path.moveTo(fArr2[0], fArr2[1]);
            } else {
                path.lineTo(fArr2[0], fArr2[1]);
            }
            this.cornerPaths[i5].applyToPath(this.cornerTransforms[i5], path);
            if (callback != null) {
                ShapePath shapePath3 = this.cornerPaths[i5];
                Matrix matrix = this.cornerTransforms[i5];
                CacheEntry cacheEntry = callback.outer;
                BitSet edgeFlags = cacheEntry.edgeFlags;
                edgeFlags.set(i5, false);
                shapePath3.addShadowPath(shapePath3.shadowPath);
                // The matrix and operations list are copied because the scratch corner paths and
                // transforms are overwritten on the next build.
                Matrix matrixCopy = new Matrix(matrix);
                ArrayList operations = new ArrayList<>(shapePath3.operations);
                cacheEntry.cornerCache[i5] = new ChannelFragment(operations, matrixCopy);
            }
            int i7 = (i5 + 1) % 4;
            float[] fArr5 = this.pointBuffer;
            fArr5[0] = this.cornerPaths[i5].endX;
            fArr5[1] = this.cornerPaths[i5].endY;
            this.cornerTransforms[i5].mapPoints(fArr5);
            float[] fArr6 = this.secondPointBuffer;
            fArr6[0] = this.cornerPaths[i7].startX;
            fArr6[1] = this.cornerPaths[i7].startY;
            this.cornerTransforms[i7].mapPoints(fArr6);
            // This is the gap from corner i's end to the next corner's start, minus 0.001 and
            // clamped at zero. For example, (100,10) to (100,40) gives 29.999.
            float edgeLength = Math.max((float) Math.hypot(fArr5[0] - fArr6[0], fArr5[1] - fArr6[1]) - 0.001f, 0.0f);
            fArr5[0] = this.cornerPaths[i5].endX;
            fArr5[1] = this.cornerPaths[i5].endY;
            this.cornerTransforms[i5].mapPoints(fArr5);
            // Even indices use the end point's vertical distance from the rectangle's center. Odd
            // indices use its horizontal distance.
            float center = i5 != 1 && i5 != 3
                    ? Math.abs(rectF.centerY() - fArr5[1])
                    : Math.abs(rectF.centerX() - fArr5[0]);
            ShapePath shapePath4 = this.tempCorner;
            // The shared temporary shape is reset before each edge treatment writes into it.
            shapePath4.setAngles(0.0f, 270.0f, 0.0f);
            (i5 != 1 ? i5 != 2 ? i5 != 3 ? shapeAppearanceModel.innerTopEdge : shapeAppearanceModel.innerLeftEdge
                    : shapeAppearanceModel.innerBottomEdge : shapeAppearanceModel.innerRightEdge)
                    .applyEdge(edgeLength, center, f, shapePath4);
            Path edgePath = this.tempEdgePath;
            edgePath.reset();
            shapePath4.applyToPath(this.edgeTransforms[i5], edgePath);
            // Short-circuiting means the next corner is tested only when corner i does not
            // intersect. An overlapping edge is drawn as its own subpath in interiorPath rather
            // than in the main outline.
            if (this.clipOverlap && (hasIntersection(edgePath, i5) || hasIntersection(edgePath, i7))) {
                edgePath.op(edgePath, this.boundsPath, Path.Op.DIFFERENCE);
                fArr5[0] = shapePath4.startX;
                fArr5[1] = shapePath4.startY;
                this.edgeTransforms[i5].mapPoints(fArr5);
                this.interiorPath.moveTo(fArr5[0], fArr5[1]);
                shapePath4.applyToPath(this.edgeTransforms[i5], this.interiorPath);
            } else {
                shapePath4.applyToPath(this.edgeTransforms[i5], path);
            }
            if (callback != null) {
                Matrix matrix = this.edgeTransforms[i5];
                CacheEntry cacheEntry = callback.outer;
                // Corners use flag bits 0 to 3, and edges use bits 4 to 7.
                cacheEntry.edgeFlags.set(i5 + 4, false);
                shapePath4.addShadowPath(shapePath4.shadowPath);
                Matrix matrixCopy = new Matrix(matrix);
                ArrayList operations = new ArrayList<>(shapePath4.operations);
                cacheEntry.edgeCache[i5] = new ChannelFragment(operations, matrixCopy);
            }
        }
        path.close();
        this.interiorPath.close();
        // The union runs only when at least one edge was diverted to interiorPath.
        if (!this.interiorPath.isEmpty()) {
            path.op(this.interiorPath, Path.Op.UNION);
        }
    }

    /**
     * Reports whether the given path overlaps corner i as placed. Path.op replaces the passed path
     * with the intersection, so the caller's path is changed. The result is true when the
     * intersection's bounds are non-empty.
     */
    public final boolean hasIntersection(Path path, int i) {
        this.intersectPath.reset();
        this.cornerPaths[i].applyToPath(this.cornerTransforms[i], this.intersectPath);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        Path path2 = this.intersectPath;
        path2.computeBounds(rectF, true);
        path.op(path2, Path.Op.INTERSECT);
        path.computeBounds(rectF, true);
        if (!rectF.isEmpty()) {
            return true;
        }
        return rectF.width() > 1.0f && rectF.height() > 1.0f;
    }

    public static final class Holder {
        /**
         * The JVM creates this shared instance the first time Holder is accessed.
         */
        public static final ShapeCornerPaths INSTANCE = new ShapeCornerPaths();
    }
}
