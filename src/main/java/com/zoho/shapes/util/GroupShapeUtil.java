/*
 * Pushes a group's transform and group fill down onto each child shape, and rebuilds a nested
 * group's frame after one child's transform is replaced. updateGroupTransform runs the per-child
 * pass in a fixed order: scale the child's size, map its position out of the group's child
 * coordinate space, mirror it for group flips, add the group rotation, then turn a GRP-typed fill
 * into the group's solid, pattern, picture or gradient fill, with offsets measured against the
 * child. updateInnerGroupShapeTransform runs that pass over every child of a group, moves the
 * results into the group's outer coordinates, and swaps in a new transform for the child addressed
 * by an index path, recursing through nested groups. It then recomputes the group frame from the
 * union of rotated child bounds. The work is done on the protobuf builders returned by
 * ShapeObjectUtil.getShapeProps.
 */
package com.zoho.shapes.util;

import Show.Fields;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Pair;

import com.zoho.common.DimensionProtos;
import com.zoho.common.PositionProtos;
import com.zoho.shapes.EffectsProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GradientFillProtos;
import com.zoho.shapes.OffsetProtos;
import com.zoho.shapes.PictureFillProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeNodeTypeProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.view.chart.pojo.Frame;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless static helpers with no fields, so calls share nothing but the builders and RectF
 * objects passed in.
 */
public class GroupShapeUtil {
    /**
     * Builds start and end points for a linear gradient across shapeFrame. The branch is picked by
     * frame shape (wide versus tall or square) and by which 90-degree sector the angle falls in.
     * The base points are placed in frame-local coordinates, and the angle is reduced into a small
     * range. Both points are then shifted by the frame origin, rotated by that reduced angle and
     * finally by rotationDegree, each time about the frame centre.
     */
    private static Pair<PointF, PointF> getLinearGradientPoints(RectF shapeFrame, int angle, int rotationDegree) {
        float width = shapeFrame.width();
        float height = shapeFrame.height();
        float centerX = width * 0.5f + shapeFrame.left;
        float centerY = 0.5f * height + shapeFrame.top;
        float gradientAngle = angle;
        float startX = 0.0f;
        float startY;
        float endX = width;
        float endY;
        // Frames no wider than tall, squares included, keep both points on the top edge (startY
        // and endY are 0) and widen the horizontal span by an offset that grows with the angle's
        // distance from the nearest axis.
        if (!(width > height)) {
            float offset;
            // Example: a 100x200 frame at the origin has centre (50, 100); at 30 degrees the
            // offset is |(50 - 100) / 45 * 30| = 33.3, so x runs from -33.3 to 133.3. A square
            // frame gives a zero offset.
            if (gradientAngle >= 0.0f && gradientAngle <= 45.0f) {
                offset = (float) Math.abs((centerX - centerY) / 45.0 * gradientAngle);
                startX = -offset;
                endX += offset;
                startY = 0.0f;
                endY = startY;
            } else if (gradientAngle > 315.0f && gradientAngle <= 360.0f) {
                offset = (float) Math.abs((centerX - centerY) / 45.0 * (gradientAngle - 360.0f));
                startX = -offset;
                endX += offset;
                startY = 0.0f;
                endY = startY;
            } else if (gradientAngle > 45.0f && gradientAngle <= 135.0f) {
                // In this sector start and end swap sides: start lands at width + offset and end
                // at -offset, and the angle drops by 180 so the later rotation stays within about
                // ±45 degrees.
                offset = (float) Math.abs(centerX / 45.0 * (gradientAngle - 90.0f));
                gradientAngle -= 180.0f;
                endY = 0.0f;
                startX = endX + offset;
                endX = -offset;
                startY = 0.0f;
            } else {
                if (gradientAngle > 135.0f && gradientAngle <= 225.0f) {
                    // For 135 to 225 the points keep their left-to-right order while the angle
                    // drops by 360, so 180 becomes -180.
                    offset = (float) Math.abs(centerX / 45.0 * (gradientAngle - 180.0f));
                    startX = -offset;
                    endX += offset;
                    gradientAngle -= 360.0f;
                    startY = 0.0f;
                } else if (!(gradientAngle > 225.0f) || !(gradientAngle <= 315.0f)) {
                    endX = 0.0f;
                    startY = 0.0f;
                } else {
                    offset = (float) Math.abs((centerX - centerY) * (gradientAngle - 270.0f) / 45.0);
                    startX = -offset;
                    endX += offset;
                    startY = 0.0f;
                }
                endY = startY;
            }
        } else if (gradientAngle >= 0.0f && gradientAngle <= 45.0f || gradientAngle > 315.0f && gradientAngle <= 360.0f) {
            startY = Math.abs(centerY / 45.0f * (gradientAngle - 360.0f));
            endY = startY;
        } else if (gradientAngle > 45.0f && gradientAngle <= 135.0f) {
            // The angle is reduced by 90, so 120 becomes 30. start sits above the frame at -offset
            // and end sits below at height + offset.
            gradientAngle -= 90.0f;
            float offset = Math.abs((centerX - centerY) / 45.0f * gradientAngle);
            endX = 0.0f;
            endY = height + offset;
            startY = -offset;
        } else if (gradientAngle > 135.0f && gradientAngle <= 225.0f) {
            startY = (float) Math.abs(centerX / 45.0 * (gradientAngle - 180.0f));
            endY = startY;
        } else if (gradientAngle > 225.0f && gradientAngle <= 315.0f) {
            // This mirrors the 45..135 case with start and end swapped (start below, end above),
            // after reducing the angle by 270.
            gradientAngle -= 270.0f;
            float offset = (float) Math.abs((centerX - centerY) / 45.0 * gradientAngle);
            startY = height + offset;
            endY = -offset;
            endX = 0.0f;
        } else {
            endX = 0.0f;
            startY = 0.0f;
            endY = startY;
        }
        // Points are rotated by the adjusted gradient angle, then by the shape rotation, around the frame center.
        float left = shapeFrame.left;
        float top = shapeFrame.top;
        // gradientAngle starts as an int and only has whole numbers subtracted from it, so this
        // cast drops nothing.
        int rotation = (int) gradientAngle;
        PointF start = MathUtil.getRotatedValue(rotation, startX + left, startY + top, centerX, centerY);
        PointF end = MathUtil.getRotatedValue(rotation, endX + left, endY + top, centerX, centerY);
        // The shape's own rotation is applied after the gradient rotation, about the same frame
        // centre, so the gradient turns with the shape.
        PointF start2 = MathUtil.getRotatedValue(Math.round((float) rotationDegree), start.x, start.y, centerX, centerY);
        PointF end2 = MathUtil.getRotatedValue(Math.round((float) rotationDegree), end.x, end.y, centerX, centerY);
        return new Pair<>(start2, end2);
    }

    /**
     * Returns the bounds of a transform's rectangle after rotation about its own centre.
     * MathUtil.getRotatedPoints is given the left, top, width and height and the centre, and its
     * first two returned points are used as the RectF's left-top and right-bottom.
     */
    private static RectF getShapeFrame(TransformProtos.Transform transform) {
        PositionProtos.Position pos = transform.getPos();
        DimensionProtos.Dimension dim = transform.getDim();
        float centerX;
        float centerY;
        float t[];
        RectF shapeFrame;
        // rotAngle takes priority over rotate; a fractional rotAngle is truncated by the int cast,
        // so 30.9 becomes 30.
        int rotate = transform.hasRotAngle() ? (int) transform.getRotAngle() : transform.getRotate();
        centerX = pos.getLeft() + (dim.getWidth() / 2);
        centerY = pos.getTop() + (dim.getHeight() / 2);
        t = new float[]{pos.getLeft(), pos.getTop(), dim.getWidth(), dim.getHeight()};

        PointF[] rotatedPoints = MathUtil.getRotatedPoints(rotate, t[0], t[1], t[2], t[3], centerX, centerY);
        PointF pointF1 = rotatedPoints[0];
        PointF pointF2 = rotatedPoints[1];
        shapeFrame = new RectF(pointF1.x, pointF1.y, pointF2.x, pointF2.y);

        return shapeFrame;
    }

    /**
     * Only the left and top of the start offset and the right and bottom of the end offset are read; both
     * points are scaled by the current frame and shifted by the previous frame's origin.
     */
    private static Pair<PointF, PointF> getUpdatedLinearPoints(GradientFillProtos.GradientFill.LinearGradientProperties gradient, RectF prevFrame, RectF currentFrame) {
        OffsetProtos.Offset start = gradient.getStart();
        OffsetProtos.Offset end = gradient.getEnd();

        PointF startPoint, endPoint;

        // Example: a start left of 0.25 with a current width of 200 and a previous left of 10
        // gives x = 0.25 * 200 - 10 = 40.
        startPoint = new PointF(((start.getLeft() * currentFrame.width())) - prevFrame.left, (start.getTop() * currentFrame.height()) - prevFrame.top);
        endPoint = new PointF(((end.getRight() * currentFrame.width())) - prevFrame.left, (end.getBottom() * currentFrame.height()) - prevFrame.top);

        return new Pair<>(startPoint, endPoint);
    }

    /**
     * Turns the group's gradient into an ANGULAR gradient on the shape. Rotation and stops are
     * copied, and the group's start and end offsets, which are fractions of the group size, are
     * re-expressed as fractions of this shape's size, so the gradient spans the whole group rather
     * than each child. The formulas match updateLinear.
     */
    private static void updateAngular(PropertiesProtos.Properties.Builder shapeProps, PropertiesProtos.Properties groupProps, RectF shapeFrame, int shapeType) {
        GradientFillProtos.GradientFill angular = groupProps.getFill().getGradient();
        FillProtos.Fill.Builder shapeFillBuilder = shapeProps.getFillBuilder();
        shapeFillBuilder.setType(Fields.FillField.FillType.GRADIENT);
        GradientFillProtos.GradientFill.Builder angularBuilder = shapeFillBuilder.getGradientBuilder();
        angularBuilder.setType(Fields.FillField.GradientFillType.ANGULAR);
        int shapeAngle;
        RectF shapeFramePoints = getShapeFrame(shapeProps.getTransform());

        if (shapeProps.getTransform().hasRotAngle()) {
            shapeAngle = (int) shapeProps.getTransform().getRotAngle();
        } else {
            shapeAngle = shapeProps.getTransform().getRotate();
        }
        int angle;

        if (angular.hasRotate()) {
            angle = angular.getRotate();
        } else {
            angle = 0;
        }

        float groupShapeWidth = groupProps.getTransform().getDim().getWidth();
        float groupShapeHeight = groupProps.getTransform().getDim().getHeight();

        // These writes go into the caller's RectF; updateGroupTransform passes a rectangle that it
        // builds fresh for each call.
        if (angular.getLinear().hasStart()) {
            OffsetProtos.Offset startPoint = angular.getLinear().getStart();

            shapeFrame.left = startPoint.getLeft() * groupShapeWidth;
            shapeFrame.top = startPoint.getTop() * groupShapeHeight;
        }

        if (angular.getLinear().hasEnd()) {
            OffsetProtos.Offset endPoint = angular.getLinear().getEnd();

            shapeFrame.right = endPoint.getRight() * groupShapeWidth;
            shapeFrame.bottom = endPoint.getBottom() * groupShapeHeight;
        }

        // A group gradient without a rotate writes 0, so the shape's gradient always ends up with
        // an explicit rotate.
        angularBuilder.setRotate(angle);

        OffsetProtos.Offset.Builder startPointBuilder = OffsetProtos.Offset.newBuilder();
        OffsetProtos.Offset.Builder endPointBuilder = OffsetProtos.Offset.newBuilder();

        // Clearing first stops the group's stops from being appended after any stops the shape's
        // gradient builder already holds.
        angularBuilder.clearStops();
        angularBuilder.addAllStops(angular.getStopsList());
        PositionProtos.Position position = shapeProps.getTransform().getPos();
        DimensionProtos.Dimension dimension = shapeProps.getTransform().getDim();
        // Start left = (shape left - groupWidth * groupStartLeft) / -shapeWidth. Example: group
        // width 200, group start left 0, shape left 50 and width 100 give -0.5, which places the
        // gradient start half a shape width left of the shape. A child flush with the group's left
        // and a zero group offset is skipped and keeps the builder's default.
        if (position.getLeft() - groupProps.getTransform().getPos().getLeft() != 0 || angular.getLinear().getStart().getLeft() != 0) {
            float left = -(groupProps.getTransform().getDim().getWidth()) * (angular.getLinear().getStart().getLeft());
            startPointBuilder.setLeft((position.getLeft() + left) / -dimension.getWidth());

        }

        // The same rule applies vertically: (shape top - groupHeight * groupStartTop) /
        // -shapeHeight, skipped when the shape sits at the group's top and the group offset is
        // zero.
        if (position.getTop() - groupProps.getTransform().getPos().getTop() != 0 || angular.getLinear().getStart().getTop() != 0) {
            float top = -(groupProps.getTransform().getDim().getHeight()) * (angular.getLinear().getStart().getTop());
            startPointBuilder.setTop((position.getTop() + top) / -dimension.getHeight());

        }
        // The shape's right edge is compared with the group width, so the position is expected to
        // be group-local, as updatePosition leaves it.
        float lastWidthXPosition = position.getLeft() + dimension.getWidth();
        if (lastWidthXPosition != groupProps.getTransform().getDim().getWidth() || angular.getLinear().getEnd().getRight() != 0) {
            float right = -(groupProps.getTransform().getDim().getWidth()) * (angular.getLinear().getEnd().getRight());
            // Example: group width 200, shape from 50 to 150, group end right 0: -((200 - 150) +
            // 0) / 100 = -0.5, so the gradient ends half a shape width past the shape's right
            // edge.
            float endPointRight = -(((groupProps.getTransform().getDim().getWidth() - lastWidthXPosition) + right) / dimension.getWidth());
            endPointBuilder.setRight(endPointRight);
        }

        float lastHeightYPosition = position.getTop() + dimension.getHeight();
        // Bottom follows the right-edge formula using heights and the shape's bottom edge.
        if (lastHeightYPosition != groupProps.getTransform().getDim().getHeight() || angular.getLinear().getEnd().getBottom() != 0) {
            float bottom = -(groupProps.getTransform().getDim().getHeight()) * (angular.getLinear().getEnd().getBottom());
            endPointBuilder.setBottom(-(((groupProps.getTransform().getDim().getHeight() - lastHeightYPosition) + bottom) / dimension.getHeight()));

        }
        // Both offsets are set even when no branch above wrote to them.
        angularBuilder.getLinearBuilder().setStart(startPointBuilder);
        angularBuilder.getLinearBuilder().setEnd(endPointBuilder);
    }

    /**
     * Scales a child's width and height by the ratio of the group's dimension to its child
     * dimension (chDim). When chDim is absent the ratio is 1 and the size is unchanged.
     */
    public static void updateDimension(PropertiesProtos.Properties.Builder s, PropertiesProtos.Properties groupProps) {
        TransformProtos.Transform.Builder transformBuilder = s.getTransformBuilder();
        TransformProtos.Transform transform = groupProps.getTransform();
        DimensionProtos.Dimension dim = transform.getDim();
        DimensionProtos.Dimension scale = transform.hasChDim() ? transform.getChDim() : dim;
        // With float division, a zero child width or height makes the scale Infinity or NaN.
        float scaleX = dim.getWidth() / scale.getWidth();

        float scaleY = dim.getHeight() / scale.getHeight();
        int rotate;
        if (transformBuilder.hasRotAngle()) {
            rotate = (int) transformBuilder.getRotAngle();
        } else {
            rotate = transformBuilder.getRotate();
        }
        // For children turned roughly a quarter or three-quarter turn (45..134 or 225..314 after
        // truncation), the child's width lies along the group's y axis, so the two scales swap.
        // Example: group 200x100 with chDim 100x100 gives scales 2 and 1; an unrotated 10x10 child
        // becomes 20x10, and the same child rotated 90 becomes 10x20.
        if ((rotate > 44 && rotate < 135) || (rotate > 224 && rotate < 315)) {
            float temp = scaleX;
            scaleX = scaleY;
            scaleY = temp;
        }
        DimensionProtos.Dimension.Builder dimBuilder = transformBuilder.getDimBuilder();
        float width = dimBuilder.getWidth();
        float height = dimBuilder.getHeight();
        // The child's rotation is read before updateRotate adds the group rotation, so only the
        // child's own angle decides the swap.
        dimBuilder.setWidth(width * scaleX);
        dimBuilder.setHeight(height * scaleY);
    }

    /**
     * Mirrors a child inside the group when the group is flipped. The position is reflected across
     * the group's width or height, the rotation becomes 360 minus itself, and the child's flip
     * flag is XOR-ed with the group's. shapeType is not read here.
     */
    public static void updateFlip(PropertiesProtos.Properties.Builder shapeProps, PropertiesProtos.Properties groupProps, ShapeNodeTypeProtos.ShapeNodeType shapeType) {
        TransformProtos.Transform groupTransform = groupProps.getTransform();
        TransformProtos.Transform shapeTransform = shapeProps.getTransform();
        float groupWidth = groupTransform.getDim().getWidth();
        float groupHeight = groupTransform.getDim().getHeight();
        // An unset fliph counts as not flipped, even if the getter would return true.
        if (groupTransform.hasFliph() && groupTransform.getFliph()) {
            PositionProtos.Position.Builder pos = shapeProps.getTransformBuilder().getPosBuilder();
            // Example: group width 200, child left 20 and width 50: the new left is 200 - (20 +
            // 50) = 130, so the child's right edge now sits 20 from the group's right side.
            pos.setLeft(groupWidth - (shapeTransform.getPos().getLeft() + shapeTransform.getDim().getWidth()));
            int rotAngle;
            if (shapeProps.getTransform().hasRotAngle()) {
                rotAngle = (int) shapeProps.getTransform().getRotAngle();
                // The result is not wrapped: a rotation of 0 becomes 360.
                shapeProps.getTransformBuilder().setRotAngle(360 - rotAngle);
            } else {
                rotAngle = shapeProps.getTransform().getRotate();
                shapeProps.getTransformBuilder().setRotate(360 - rotAngle);
            }
            // XOR makes a child flipped together with its group come out unflipped, while an
            // unflipped child becomes flipped.
            shapeProps.getTransformBuilder().setFliph(shapeProps.getTransform().getFliph() ^ groupTransform.getFliph());
            // A child that will take the group's gradient is marked flipped on the gradient rect,
            // but only when the group's gradient rect carries no fliph of its own.
            if (shapeProps.hasFill() && shapeProps.getFill().getType() == Fields.FillField.FillType.GRP) {
                if (groupProps.hasFill() && groupProps.getFill().getType() == Fields.FillField.FillType.GRADIENT) {
                    if (!groupProps.getFill().getGradient().getRect().hasFliph()) {
                        shapeProps.getFillBuilder().getGradientBuilder().getRectBuilder().setFliph(true);
                    }
                }
            }
        }

        // The vertical branch reads the rotation again from the builder, so when both flips are
        // set the horizontal change is undone. Example: 30 becomes 330, then 30 again.
        if (groupTransform.hasFlipv() && groupTransform.getFlipv()) {
            PositionProtos.Position.Builder pos = shapeProps.getTransformBuilder().getPosBuilder();
            // shapeTransform is the snapshot taken before either branch; it still holds the
            // original top and height because the horizontal branch changed only left.
            pos.setTop(groupHeight - (shapeTransform.getPos().getTop() + shapeTransform.getDim().getHeight()));
            int rotAngle;
            if (shapeProps.getTransform().hasRotAngle()) {
                rotAngle = (int) shapeProps.getTransform().getRotAngle();
                shapeProps.getTransformBuilder().setRotAngle(360 - rotAngle);
            } else {
                rotAngle = shapeProps.getTransform().getRotate();
                shapeProps.getTransformBuilder().setRotate(360 - rotAngle);
            }
            shapeProps.getTransformBuilder().setFlipv(shapeProps.getTransform().getFlipv() ^ groupTransform.getFlipv());
            if (shapeProps.hasFill() && shapeProps.getFill().getType() == Fields.FillField.FillType.GRP) {
                if (groupProps.hasFill() && groupProps.getFill().getType() == Fields.FillField.FillType.GRADIENT) {
                    if (!groupProps.getFill().getGradient().getRect().hasFlipv()) {
                        shapeProps.getFillBuilder().getGradientBuilder().getRectBuilder().setFlipv(true);
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the group gradient's type. LINEAR and ANGULAR receive the group's rotation,
     * using a truncated rotAngle or else rotate. RADIAL receives the gradient itself. Any other
     * type leaves the shape's fill unchanged, so it stays GRP.
     */
    private static void updateGradientFill(PropertiesProtos.Properties.Builder shapeProps, PropertiesProtos.Properties groupProps, RectF shapeFrame, ShapeNodeTypeProtos.ShapeNodeType shapeType) {
        int rotateDegree;
        GradientFillProtos.GradientFill gradient = groupProps.getFill().getGradient();
        Fields.FillField.GradientFillType gradientFillType = gradient.getType();
        switch (gradientFillType) {
            case LINEAR:
                if (groupProps.getTransform().hasRotAngle()) {
                    rotateDegree = (int) groupProps.getTransform().getRotAngle();
                    updateLinear(shapeProps, groupProps, shapeFrame, rotateDegree);
                } else {
                    rotateDegree = groupProps.getTransform().getRotate();
                    updateLinear(shapeProps, groupProps, shapeFrame, rotateDegree);
                }

                break;
            case RADIAL:

                updateRadial(shapeProps, gradient, shapeFrame, shapeType);
                break;
            case ANGULAR:
                if (groupProps.getTransform().hasRotAngle()) {
                    rotateDegree = (int) groupProps.getTransform().getRotAngle();
                    updateAngular(shapeProps, groupProps, shapeFrame, rotateDegree);
                } else {
                    rotateDegree = groupProps.getTransform().getRotate();
                    updateAngular(shapeProps, groupProps, shapeFrame, rotateDegree);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Applies the group's fill to a child only when the child's fill type is GRP, its grp flag is
     * present and true, and the group has a fill of its own. In every other case the child's fill
     * is left as it is.
     */
    public static void updateGroupFill(ShapeObjectProtos.ShapeObject.Builder s, RectF sf, PropertiesProtos.Properties groupProps, ShapeNodeTypeProtos.ShapeNodeType shapeType) {
        PropertiesProtos.Properties.Builder shapeProps = ShapeObjectUtil.getShapeProps(s);
        if (shapeProps == null || !shapeProps.hasFill()) {
            return;
        }
        FillProtos.Fill.Builder fill = shapeProps.getFillBuilder();
        // An absent grp flag counts as off, even with type GRP.
        if (!fill.getType().equals(Fields.FillField.FillType.GRP) || !fill.hasGrp() || !fill.getGrp() ) {
            return;
        }
        if (groupProps.hasFill()) {
            updateGroupToShapeObject(shapeProps, groupProps, sf, shapeType);

        }
    }

    /**
     * Routes on the group fill type. SOLID and PATTERN replace the child's fill outright with the
     * group's; picture and gradient fills are rewritten relative to the child; any other type
     * leaves the child alone.
     */
    private static void updateGroupToShapeObject(PropertiesProtos.Properties.Builder shapeProps, PropertiesProtos.Properties groupProps, RectF shapeFrame, ShapeNodeTypeProtos.ShapeNodeType shapeType) {
        if (groupProps.hasFill()) {
            FillProtos.Fill fillProps = groupProps.getFill();
            Fields.FillField.FillType type = fillProps.getType();
            switch (type) {
                case SOLID:
                    updateSolidFill(shapeProps, groupProps);
                    break;
                case GRADIENT:
                    updateGradientFill(shapeProps, groupProps, shapeFrame, shapeType);
                    break;
                case PICT:
                    updatePictFill(shapeProps, groupProps, shapeFrame, shapeType);
                    break;
                case PATTERN:
                    updatePatternFill(shapeProps, groupProps);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Applies one group's transform and fill to one child builder. The order matters:
     * updatePosition reads the width and height that updateDimension has already scaled, and both
     * read the child's own rotation before updateRotate adds the group's. The fill runs last,
     * after the child's size and group-local position are final.
     */
    public static void updateGroupTransform(PropertiesProtos.Properties groupProps, ShapeObjectProtos.ShapeObject.Builder s) {
        PropertiesProtos.Properties.Builder shapeProps = ShapeObjectUtil.getShapeProps(s);
        if (shapeProps == null) {
            shapeProps = groupProps.toBuilder();
        }
        updateDimension(shapeProps, groupProps);
        updatePosition(shapeProps, groupProps);
        updateFlip(shapeProps, groupProps, s.getType());
        // Rotation is added unless the group has a picture fill with no picture rotate, or a
        // gradient fill with no linear start. Every other fill type, including no fill, always
        // rotates.
        if (groupProps.getFill().getType() == Fields.FillField.FillType.PICT && groupProps.getFill().getPict().getProps().hasRotate()) {
            updateRotate(shapeProps, groupProps);
        } else if (groupProps.getFill().getType() == Fields.FillField.FillType.GRADIENT && groupProps.getFill().getGradient().getLinear().hasStart()) {
            updateRotate(shapeProps, groupProps);
        }else if(groupProps.getFill().getType() != Fields.FillField.FillType.PICT && groupProps.getFill().getType() != Fields.FillField.FillType.GRADIENT){
            updateRotate(shapeProps, groupProps);
        }
        RectF shapeFrame;
        // The fill frame is group-local: it starts at the origin and has the group's own width and
        // height.
        shapeFrame = new RectF(0, 0, groupProps.getTransform().getDim().getWidth(), groupProps.getTransform().getDim().getHeight());
        updateGroupFill(s, shapeFrame, groupProps, s.getType());
    }

    /**
     * Rebuilds a group after the child reached by path gets a new transform. Each index in path
     * picks a child at one nesting level. The last index gets transform as given, and every level
     * above is rebuilt by recursion. The returned group has a new frame fitting all children.
     * slideId is only passed along.
     */
    public static ShapeObjectProtos.ShapeObject.GroupShape updateInnerGroupShapeTransform(ShapeObjectProtos.ShapeObject.GroupShape shape, List<Integer> path, TransformProtos.Transform transform, String slideId) {

        List<ShapeObjectProtos.ShapeObject> shapes = new ArrayList<>();
        for (int i = 0; i < shape.getShapesCount(); i++) {
            ShapeObjectProtos.ShapeObject.Builder shapeBuilder = shape.getShapes(i).toBuilder();
            // updateGroupTransform leaves positions relative to the group, so the group's left and
            // top are added back to put each child into the group's outer coordinates.
            updateGroupTransform(shape.getProps(), shapeBuilder);
            PositionProtos.Position.Builder pos = ShapeObjectUtil.getShapeProps(shapeBuilder).getTransformBuilder().getPosBuilder();
            float left = pos.getLeft();
            pos.setLeft(shape.getProps().getTransform().getPos().getLeft() + left);
            float top = pos.getTop();
            pos.setTop(shape.getProps().getTransform().getPos().getTop() + top);
            shapes.add(shapeBuilder.build());
        }
        // The replaced child is taken from the unmodified input group, not from the transformed
        // list, and gets exactly the given transform, so transform is expected to be in the outer
        // coordinates already.
        if (path.size() == 1) {
            ShapeObjectProtos.ShapeObject.Builder shapeBuilder = shape.getShapes(path.get(0)).toBuilder();
            ShapeObjectUtil.getShapeProps(shapeBuilder).setTransform(transform);
            shapes.set(path.get(0), shapeBuilder.build());
        } else {
            // remove(0) shrinks the caller's list, so path must be mutable and is used up level by
            // level. An empty path throws IndexOutOfBoundsException here.
            int i = path.remove(0);
            ShapeObjectProtos.ShapeObject shapeOb = shapes.get(i);
            // The recursion works on the already transformed child, so its own children are in
            // outer coordinates when its frame is rebuilt.
            shapes.set(i, shapeOb.toBuilder().setGroupshape(updateInnerGroupShapeTransform(shapeOb.getGroupshape(), path, transform, slideId)).build());
        }
        // Group bounds are the union of the rotated frames of all child shapes.
        Frame frame = new Frame(0, 0, 0, 0);
        for (int i = 0; i < shapes.size(); i++) {
            PropertiesProtos.Properties shapeProps = ShapeObjectUtil.getShapeProps(shapes.get(i));
            float width = shapeProps.getTransform().getDim().getWidth();
            float height = shapeProps.getTransform().getDim().getHeight();
            float left = shapeProps.getTransform().getPos().getLeft();
            float top = shapeProps.getTransform().getPos().getTop();
            float centerX = left + (width / 2);
            float centerY = top + (height / 2);
            // A child with neither rotAngle nor rotate counts as unrotated.
            int rotate = shapeProps.getTransform().hasRotAngle() ? (int) shapeProps.getTransform().getRotAngle() : shapeProps.getTransform().hasRotate() ? shapeProps.getTransform().getRotate() : 0;
            PointF[] rotatedPoints = MathUtil.getRotatedPoints(rotate, left, top, width, height, centerX, centerY);
            PointF pointF1 = rotatedPoints[0];
            PointF pointF2 = rotatedPoints[1];
            // The first child seeds the frame, so the starting zero frame never widens the union
            // toward the origin.
            if (i == 0) {
                frame = new Frame(pointF1.x, pointF1.y, pointF2.x, pointF2.y);
            } else {
                Frame innerShapeFrame = new Frame(pointF1.x, pointF1.y, pointF2.x, pointF2.y);
                frame.union(innerShapeFrame);
            }
        }
        TransformProtos.Transform.Builder transformProps = TransformProtos.Transform.newBuilder();
        transformProps.getPosBuilder().setLeft(frame.left);
        transformProps.getPosBuilder().setTop(frame.top);
        transformProps.getDimBuilder().setWidth(frame.width());
        transformProps.getDimBuilder().setHeight(frame.height());
        // Setting chDim equal to dim and chPos equal to pos gives a scale of 1. A later
        // updatePosition then only subtracts the group's left and top, which matches the outer
        // coordinates the children now hold.
        transformProps.setChDim(transformProps.getDim());
        transformProps.setChPos(transformProps.getPos());
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShape = shape.toBuilder();
        groupShape.getPropsBuilder().setTransform(transformProps.build());
        groupShape.clearShapes();
        groupShape.addAllShapes(shapes);
        return groupShape.build();
    }

    /**
     * Turns the group's gradient into a LINEAR gradient on the child, with the group's rotation
     * and stops, and with start and end offsets rescaled from fractions of the group to fractions
     * of this child. The offset formulas and skip conditions match updateAngular.
     */
    private static void updateLinear(PropertiesProtos.Properties.Builder shapeProps, PropertiesProtos.Properties groupProps, RectF shapeFrame, int shapeType) {
        GradientFillProtos.GradientFill linear = groupProps.getFill().getGradient();
        FillProtos.Fill.Builder shapeFillBuilder = shapeProps.getFillBuilder();
        shapeFillBuilder.setType(Fields.FillField.FillType.GRADIENT);
        GradientFillProtos.GradientFill.Builder linearBuilder = shapeFillBuilder.getGradientBuilder();
        linearBuilder.setType(Fields.FillField.GradientFillType.LINEAR);
        int shapeAngle;
        RectF shapeFramePoints = getShapeFrame(shapeProps.getTransform());

        if (shapeProps.getTransform().hasRotAngle()) {
            shapeAngle = (int) shapeProps.getTransform().getRotAngle();
        } else {
            shapeAngle = shapeProps.getTransform().getRotate();
        }
        int angle;

        if (linear.hasRotate()) {
            angle = linear.getRotate();
        } else {
            angle = 0;
        }

        float groupShapeWidth = groupProps.getTransform().getDim().getWidth();
        float groupShapeHeight = groupProps.getTransform().getDim().getHeight();

        // This changes the caller's RectF in place; the offsets below do not read it.
        if (linear.getLinear().hasStart()) {
            OffsetProtos.Offset startPoint = linear.getLinear().getStart();

            shapeFrame.left = startPoint.getLeft() * groupShapeWidth;
            shapeFrame.top = startPoint.getTop() * groupShapeHeight;
        }

        if (linear.getLinear().hasEnd()) {
            OffsetProtos.Offset endPoint = linear.getLinear().getEnd();

            shapeFrame.right = endPoint.getRight() * groupShapeWidth;
            shapeFrame.bottom = endPoint.getBottom() * groupShapeHeight;
        }

        linearBuilder.setRotate(angle);

        OffsetProtos.Offset.Builder startPointBuilder = OffsetProtos.Offset.newBuilder();
        OffsetProtos.Offset.Builder endPointBuilder = OffsetProtos.Offset.newBuilder();

        // Clearing first keeps stops from piling up if the child's gradient builder already had
        // some.
        linearBuilder.clearStops();
        linearBuilder.addAllStops(linear.getStopsList());
        PositionProtos.Position position = shapeProps.getTransform().getPos();
        DimensionProtos.Dimension dimension = shapeProps.getTransform().getDim();
        // Example: group width 200, start left 0.1, child left 40 and width 80: (40 - 20) / -80 =
        // -0.25.
        if (position.getLeft() - groupProps.getTransform().getPos().getLeft() != 0 || linear.getLinear().getStart().getLeft() != 0) {
            float left = -(groupProps.getTransform().getDim().getWidth()) * (linear.getLinear().getStart().getLeft());
            startPointBuilder.setLeft((position.getLeft() + left) / -dimension.getWidth());

        }

        if (position.getTop() - groupProps.getTransform().getPos().getTop() != 0 || linear.getLinear().getStart().getTop() != 0) {
            float top = -(groupProps.getTransform().getDim().getHeight()) * (linear.getLinear().getStart().getTop());
            startPointBuilder.setTop((position.getTop() + top) / -dimension.getHeight());

        }
        float lastWidthXPosition = position.getLeft() + dimension.getWidth();
        // Example: group width 200, end right 0, child from 40 to 120: -((200 - 120) + 0) / 80 =
        // -1.0, so the gradient ends one child width past its right edge.
        if (lastWidthXPosition != groupProps.getTransform().getDim().getWidth() || linear.getLinear().getEnd().getRight() != 0) {
            float right = -(groupProps.getTransform().getDim().getWidth()) * (linear.getLinear().getEnd().getRight());
            float endPointRight = -(((groupProps.getTransform().getDim().getWidth() - lastWidthXPosition) + right) / dimension.getWidth());
            endPointBuilder.setRight(endPointRight);
        }

        float lastHeightYPosition = position.getTop() + dimension.getHeight();
        if (lastHeightYPosition != groupProps.getTransform().getDim().getHeight() || linear.getLinear().getEnd().getBottom() != 0) {
            float bottom = -(groupProps.getTransform().getDim().getHeight()) * (linear.getLinear().getEnd().getBottom());
            endPointBuilder.setBottom(-(((groupProps.getTransform().getDim().getHeight() - lastHeightYPosition) + bottom) / dimension.getHeight()));

        }
        linearBuilder.getLinearBuilder().setStart(startPointBuilder);
        linearBuilder.getLinearBuilder().setEnd(endPointBuilder);


    }

    /**
     * The whole group fill is copied, so the child's GRP type is replaced by the group's pattern
     * type.
     */
    private static void updatePatternFill(PropertiesProtos.Properties.Builder shapeProps, PropertiesProtos.Properties groupProps) {
        shapeProps.setFill(groupProps.getFill());
    }

    /**
     * Copies the group's picture onto the child, and gives it a picture rotate of 0 when none is
     * set, before adjusting the picture frame to the child's position.
     */
    private static void updatePictFill(PropertiesProtos.Properties.Builder shapeProps, PropertiesProtos.Properties groupProps, RectF shapeFrame, ShapeNodeTypeProtos.ShapeNodeType shapeType) {
        if (groupProps.getFill().hasPict()) {
            shapeProps.getFillBuilder().setType(Fields.FillField.FillType.PICT);
            shapeProps.getFillBuilder().setPict(groupProps.getFill().getPict());
            if (!shapeProps.getFillBuilder().getPictBuilder().getPropsBuilder().hasRotate()) {
                shapeProps.getFillBuilder().getPictBuilder().getPropsBuilder().setRotate(0);
            }
            updatePictFrame(shapeProps, groupProps, shapeFrame, shapeType);
        }
    }

    /**
     * Re-anchors the copied picture to the child. A tiled picture has its tile offset moved by the
     * child's position. Any other picture type has its frame offsets converted from fractions of
     * the group to fractions of the child, using the same formulas as the gradient start and end.
     */
    private static void updatePictFrame(PropertiesProtos.Properties.Builder shapeProps, PropertiesProtos.Properties groupProps, RectF shapeFrame, ShapeNodeTypeProtos.ShapeNodeType shapeType) {
        TransformProtos.Transform shapeTransform = shapeProps.getTransform();
        PictureFillProtos.PictureFill.PictureFillType.Tile.Builder tileBuilder = shapeProps.
                getFillBuilder().getPictBuilder().getTypeBuilder().getTileBuilder();
        PositionProtos.Position position = shapeTransform.getPos();
        DimensionProtos.Dimension dimension = shapeTransform.getDim();
        // Example: group tile offset x 10 with the child at left 40 gives -30, so the tile grid
        // stays aligned with the group instead of restarting at the child's corner.
        if (shapeProps.getFillBuilder().getPictBuilder().getTypeBuilder().getType().equals(PictureFillProtos.PictureFill.PictureFillType.FillPictureAs.TILE)) {
            PictureFillProtos.PictureFill.PictureFillType.Tile tile = groupProps.getFill().getPict().getType().getTile();
            tileBuilder.setOffsetX(tile.getOffsetX() - position.getLeft());
            tileBuilder.setOffsetY(tile.getOffsetY() - position.getTop());
        } else {
            OffsetProtos.Offset offset = groupProps.getFill().getPict().getType().getFrame();
            OffsetProtos.Offset.Builder frameBuilder = shapeProps.getFillBuilder().getPictBuilder().getTypeBuilder().getFrameBuilder();
            // Example: group width 200, frame left 0, child left 50 and width 100: (50 + 0) / -100
            // = -0.5, so the picture starts half a child width to the child's left.
            if (position.getLeft() - groupProps.getTransform().getPos().getLeft() != 0 || offset.getLeft() != 0) {
                float left = -(groupProps.getTransform().getDim().getWidth()) * (offset.getLeft());
                frameBuilder.setLeft((position.getLeft() + left) / -dimension.getWidth());

            }

            if (position.getTop() - groupProps.getTransform().getPos().getTop() != 0 || offset.getTop() != 0) {
                float top = -(groupProps.getTransform().getDim().getHeight()) * (offset.getTop());
                frameBuilder.setTop((position.getTop() + top) / -dimension.getHeight());

            }
            float lastWidthXPosition = position.getLeft() + dimension.getWidth();
            // Same right-edge rule as the gradients: -((groupWidth - childRight) - groupWidth *
            // frameRight) / childWidth, skipped when the child ends exactly at the group width and
            // the group offset is zero.
            if (lastWidthXPosition != groupProps.getTransform().getDim().getWidth() || offset.getRight() != 0) {
                float right = -(groupProps.getTransform().getDim().getWidth()) * (offset.getRight());
                float endPointRight = -(((groupProps.getTransform().getDim().getWidth() - lastWidthXPosition) + right) / dimension.getWidth());
                frameBuilder.setRight(endPointRight);
            }

            float lastHeightYPosition = position.getTop() + dimension.getHeight();
            if (lastHeightYPosition != groupProps.getTransform().getDim().getHeight() || offset.getBottom() != 0) {
                float bottom = -(groupProps.getTransform().getDim().getHeight()) * (offset.getBottom());
                frameBuilder.setBottom(-(((groupProps.getTransform().getDim().getHeight() - lastHeightYPosition) + bottom) / dimension.getHeight()));

            }
        }
    }

    /**
     * Maps a child's left and top from the group's child coordinate space into group-local space.
     * It subtracts the child origin (chPos, or the group position when chPos is absent) and scales
     * by dim / chDim. The scale is read from the group, not from the child's size, which
     * updateDimension may already have changed.
     */
    public static void updatePosition(PropertiesProtos.Properties.Builder s, PropertiesProtos.Properties groupProps) {
        TransformProtos.Transform transform = groupProps.getTransform();
        PositionProtos.Position pos = groupProps.getTransform().getPos();
        // Without chPos the group's own position is used as the origin, so coordinates already
        // outer to the group become group-local.
        if (transform.hasChPos()) {
            pos = transform.getChPos();
        }
        TransformProtos.Transform.Builder transformBuilder = s.getTransformBuilder();
        PositionProtos.Position.Builder posBuilder = transformBuilder.getPosBuilder();

        float left = posBuilder.getLeft();
        float top = posBuilder.getTop();
        DimensionProtos.Dimension dim = transform.getDim();
        DimensionProtos.Dimension ch_dim = transform.hasChDim() ? transform.getChDim() : dim;

        float scaleX = dim.getWidth() / ch_dim.getWidth();
        float scaleY = dim.getHeight() / ch_dim.getHeight();
        int rotate;
        if (transformBuilder.hasRotAngle()) {
            rotate = (int) transformBuilder.getRotAngle();
        } else {
            rotate = transformBuilder.getRotate();
        }
        PointF rotatedDimension = new PointF(0f, 0f);
        PointF rotatedPosition = new PointF(0f, 0f);
        // Quarter-turned children get a correction, because their visual box differs from the
        // stored one. The origin is rotated by -rotate about half the child's current size, and
        // about half the size divided back by the swapped scales (its pre-scaling size). The first
        // result is subtracted and the second added.
        if ((rotate > 44 && rotate < 135) || (rotate > 224 && rotate < 315)) {
            float dimenXROtated = transformBuilder.getDim().getWidth() / scaleY;
            float dimenYROtated = transformBuilder.getDim().getHeight() / scaleX;
            float dimenXPreRotation = transformBuilder.getDim().getWidth();
            float dimenYPreRotation = transformBuilder.getDim().getHeight();
            rotatedDimension = MathUtil.getRotatedValue(-rotate, 0, 0, dimenXPreRotation / 2, dimenYPreRotation / 2);
            rotatedPosition = MathUtil.getRotatedValue(-rotate, 0, 0, dimenXROtated / 2, dimenYROtated / 2);

        }
        // Example with no rotation: chPos (0, 0), dim 200x100 and chDim 100x100 give scales 2 and
        // 1; a child at (10, 20) moves to (20, 20).
        float xPos = ((left + rotatedPosition.x - pos.getLeft()) * scaleX);
        xPos = xPos - rotatedDimension.x;
        float yPos = ((top + rotatedPosition.y - pos.getTop()) * scaleY);
        yPos = yPos - rotatedDimension.y;

        posBuilder.setLeft(xPos);
        posBuilder.setTop(yPos);
    }

    /**
     * Converts the group's radial gradient into one on the child, with corner offsets re-expressed
     * as fractions of the child's size. Its flips and rotation are combined with the child's own.
     * Only a GRP-typed child fill is converted; otherwise the method returns without touching the
     * child.
     */
    private static void updateRadial(PropertiesProtos.Properties.Builder shapeProps, GradientFillProtos.GradientFill gradient, RectF shapeFrame, ShapeNodeTypeProtos.ShapeNodeType shapeType) {
        // The builder starts as a copy of the group gradient, so stops and other fields carry over
        // unchanged; only the radial block is rewritten below.
        GradientFillProtos.GradientFill.Builder gradientBuilder = gradient.toBuilder();
        if (!shapeProps.hasFill()) {
            return;
        }
        FillProtos.Fill fill = shapeProps.getFill();
        if (fill.getType() != Fields.FillField.FillType.GRP) {
            return;
        }
        float shapeFrameWidth = shapeFrame.width();
        float shapeFrameHeight = shapeFrame.height();
        float cornerOffsetTop, cornerOffsetLeft, cornerOffsetBottom, cornerOffsetRight;
        int groupRotateForRadial;
        boolean groupFliph = false;
        boolean groupFlipv = false;
        // The group's corner offsets are fractions of the frame. They become negated distances
        // here, so 0.1 on a 200-wide frame becomes -20.
        if (gradient.getRadial().hasCornerOffset()) {
            OffsetProtos.Offset corner = gradient.getRadial().getCornerOffset();
            cornerOffsetLeft = ((corner.getLeft()) * -1) * shapeFrameWidth;
            cornerOffsetRight = (corner.getRight() * -1) * shapeFrameWidth;
            cornerOffsetTop = (corner.getTop() * -1) * shapeFrameHeight;
            cornerOffsetBottom = (corner.getBottom() * -1) * shapeFrameHeight;
            groupFliph = gradient.getRadial().getFliph();
            groupFlipv = gradient.getRadial().getFlipv();
            groupRotateForRadial = gradient.getRadial().getRotate();
        } else {
            cornerOffsetLeft = 0;
            cornerOffsetRight = 0;
            cornerOffsetTop = 0;
            cornerOffsetBottom = 0;
            groupRotateForRadial = 0;
        }
        int rotate;
        // Despite its name, groupTransform holds the child's transform.
        TransformProtos.Transform groupTransform = shapeProps.getTransform();
        if (groupTransform.hasRotAngle()) {
            rotate = (int) groupTransform.getRotAngle();
        } else {
            rotate = groupTransform.getRotate();
        }
        int rotateAngle;
        // Example: child rotation 30 and radial rotate 15 give 45 when the gradient has a rotate;
        // without one the result is -30, cancelling the child's rotation.
        if (gradient.hasRotate()) {
            rotateAngle = rotate + groupRotateForRadial;
        } else {
            rotateAngle = -rotate;
        }
        // Without a gradient rotate the radial rotation is not used to rotate the child's position
        // below.
        groupRotateForRadial = !gradient.hasRotate() ? 0 : groupRotateForRadial;

        float pivotX = 0.5f * shapeFrameWidth;
        float pivotY = 0.5f * shapeFrameHeight;
        float shapeWidth = shapeProps.getTransform().getDim().getWidth();
        float shapeHeight = shapeProps.getTransform().getDim().getHeight();

        // The child's top-left is rotated about the frame centre and corrected by its rotated
        // half-size, giving the child's left and top within the frame.
        PointF shapePivot = MathUtil.getRotatedValue(-(groupRotateForRadial), groupTransform.getPos().getLeft(), groupTransform.getPos().getTop(), pivotX, pivotY);
        PointF point2 = MathUtil.getRotatedValue(-(groupRotateForRadial), 0, 0, shapeWidth * 0.5f, shapeHeight * 0.5f);

        float left = shapePivot.x - point2.x;
        float top = shapePivot.y - point2.y;
        float right = 0;
        float bottom = 0;

        float groupShapeWidth = shapeFrame.width();
        float groupShapeHeight = shapeFrame.height();
        // right and bottom are the gaps between the child's far edges and the frame's edges.
        right = groupShapeWidth - shapeWidth - left;
        bottom = groupShapeHeight - shapeHeight - top;

        // This clamp comes after right and bottom are computed, so it affects only the divisions
        // below. Near-zero sizes divide by 1 instead.
        if (shapeWidth <= 0.005) {
            shapeWidth = 1;
        }
        if (shapeHeight <= 0.005) {
            shapeHeight = 1;
        }

        // Radial flips the group gradient leaves unset are taken from the child's own flip flags.
        if (!gradient.getRadial().hasFliph()) {
            if (groupTransform.hasFliph() && groupTransform.getFliph()) {
                groupFliph = true;
            } else {
                groupFliph = false;
            }
        }
        if (!gradient.getRadial().hasFlipv()) {
            if (groupTransform.hasFlipv() && groupTransform.getFlipv()) {
                groupFlipv = true;
            } else {
                groupFlipv = false;
            }
        }
        // Example: left 50, no corner offset, child width 100 gives (50 + 0) * -1 / 100 = -0.5.
        left = (left + cornerOffsetLeft) * -1 / shapeWidth;
        top = (top + cornerOffsetTop) * -1 / shapeHeight;
        right = (right + cornerOffsetRight) * -1 / shapeWidth;
        bottom = (bottom + cornerOffsetBottom) * -1 / shapeHeight;

        gradientBuilder.getRadialBuilder().getCornerOffsetBuilder().setLeft(left);
        gradientBuilder.getRadialBuilder().getCornerOffsetBuilder().setTop(top);
        gradientBuilder.getRadialBuilder().getCornerOffsetBuilder().setRight(right);
        gradientBuilder.getRadialBuilder().getCornerOffsetBuilder().setBottom(bottom);
        gradientBuilder.getRadialBuilder().setRotate(rotateAngle);
        gradientBuilder.getRadialBuilder().setFlipv(groupFlipv);
        gradientBuilder.getRadialBuilder().setFliph(groupFliph);
        boolean shapeFliph = shapeProps.getTransform().getFliph();
        boolean shapeFlipv = shapeProps.getTransform().getFlipv();
        // For plain shapes the radial flip is the group flip XOR the child's flip.
        if (shapeType == ShapeNodeTypeProtos.ShapeNodeType.SHAPE) {
            boolean radialFliph = groupFliph ? !shapeFliph : shapeFliph;
            boolean radialFlipv = groupFlipv ? !shapeFlipv : shapeFlipv;
            gradientBuilder.getRadialBuilder().setFliph(radialFliph);
            gradientBuilder.getRadialBuilder().setFlipv(radialFlipv);
        }
        // A horizontal group flip on a plain shape swaps the left and right offsets and negates
        // the rotation. If both flips apply, the rotation is negated twice and ends where it
        // started.
        if (shapeType == ShapeNodeTypeProtos.ShapeNodeType.SHAPE && groupFliph) {
            float cornerLeft = gradientBuilder.getRadial().getCornerOffset().getLeft();
            float cornerRight = gradientBuilder.getRadial().getCornerOffset().getRight();
            int radialRotate = gradientBuilder.getRadial().getRotate();
            gradientBuilder.getRadialBuilder().getCornerOffsetBuilder().setLeft(cornerRight);
            gradientBuilder.getRadialBuilder().getCornerOffsetBuilder().setRight(cornerLeft);
            gradientBuilder.getRadialBuilder().setRotate(radialRotate * -1);
        }
        if (shapeType == ShapeNodeTypeProtos.ShapeNodeType.SHAPE && groupFlipv) {
            float cornerTop = gradientBuilder.getRadial().getCornerOffset().getTop();
            float cornerBottom = gradientBuilder.getRadial().getCornerOffset().getBottom();
            int radialRotate = gradientBuilder.getRadial().getRotate();
            gradientBuilder.getRadialBuilder().getCornerOffsetBuilder().setTop(cornerBottom);
            gradientBuilder.getRadialBuilder().getCornerOffsetBuilder().setBottom(cornerTop);
            gradientBuilder.getRadialBuilder().setRotate(radialRotate * -1);
        }

        // The type is set to GRADIENT only after the gradient is stored, which replaces the
        // child's GRP type.
        shapeProps.getFillBuilder().setGradient(gradientBuilder.build());
        shapeProps.getFillBuilder().setType(Fields.FillField.FillType.GRADIENT);
    }

    /**
     * Adds the group's rotation to the child and moves the child so it keeps its place in the
     * rotated group. The shadow angle, when present, turns by the same amount.
     */
    public static void updateRotate(PropertiesProtos.Properties.Builder s, PropertiesProtos.Properties groupProps) {
        TransformProtos.Transform groupTransform = groupProps.getTransform();
        TransformProtos.Transform.Builder shapeTransform = s.getTransformBuilder();
        int groupRotate;
        if (groupTransform.hasRotAngle()) {
            groupRotate = (int) groupTransform.getRotAngle();
        } else {
            groupRotate = groupTransform.getRotate();
        }

        int shapeRotate;
        if (shapeTransform.hasRotAngle()) {
            shapeRotate = (int) shapeTransform.getRotAngle();
        } else {
            shapeRotate = shapeTransform.getRotate();
        }

        // The sum is not wrapped: 300 + 90 stays 390.
        shapeRotate += groupRotate;
        // Only a shadow whose distance has an explicit angle is turned; without one, nothing
        // changes.
        if (s.getEffectsBuilder().hasShadow() && s.getEffectsBuilder().getShadowBuilder().hasDistance()) {
            EffectsProtos.Effects.Distance.Builder shadow = s.getEffectsBuilder().getShadowBuilder().getDistanceBuilder();
            if (shadow.hasAngle()) {
                shadow.setAngle(shadow.getAngle() + groupRotate);
            }
        }
        // Both rotate and rotAngle get the same whole number, so any fraction in the child's
        // rotAngle is lost.
        shapeTransform.setRotate(shapeRotate);
        shapeTransform.setRotAngle(shapeRotate);
        DimensionProtos.Dimension groupDim = groupTransform.getDim();
        DimensionProtos.Dimension shapeDim = shapeTransform.getDim();
        PositionProtos.Position.Builder shapePos = shapeTransform.getPosBuilder();
        // point1 is the child's top-left and point2 its centre, both rotated about the group
        // centre. Turning point1 back by -groupRotate about the moved centre gives an unrotated
        // top-left. Drawn with the child's new rotation about its centre, that corner lands where
        // the group rotation put it.
        PointF point1 = MathUtil.getRotatedValue(groupRotate, shapePos.getLeft(), shapePos.getTop(), groupDim.getWidth() / 2, groupDim.getHeight() / 2);
        PointF point2 = MathUtil.getRotatedValue(groupRotate, shapePos.getLeft() + shapeDim.getWidth() / 2, shapePos.getTop() + shapeDim.getHeight() / 2, groupDim.getWidth() / 2, groupDim.getHeight() / 2);
        PointF point = MathUtil.getRotatedValue(-groupRotate, point1.x, point1.y, point2.x, point2.y);
        shapePos.setLeft(point.x);
        shapePos.setTop(point.y);
    }

    /**
     * The group fill is copied whole, replacing the child's GRP fill with the group's solid fill.
     */
    private static void updateSolidFill(PropertiesProtos.Properties.Builder shapeProps, PropertiesProtos.Properties groupProps) {
        shapeProps.setFill(groupProps.getFill());
    }
}
