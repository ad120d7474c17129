package com.zoho.shapes.util;

import Show.Fields;
import android.graphics.RectF;
import androidx.annotation.NonNull;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

/**
 * Builds the {@link PathInfo} for preset (auto-shape) geometries.
 */
public class PathGenerator {

    /** Returns the {@link PathInfo} for the given preset geometry type; unknown types fall back to a rectangle. */
    public static PathInfo getPathInfo(@NonNull Fields.GeometryField.PresetShapeGeometry type, float x, float y, float w, float h, ArrayList<Float> adjustmentValues, int precision) {
        // A null type throws NullPointerException at the switch, despite the @NonNull annotation.
        // Every case returns a new PathInfo from its builder.
        return switch (type) {
            case RECT -> rect(x, y, w, h, adjustmentValues, precision);
            // Audio takes only the size and the adjustments. The origin and precision are not
            // passed.
            case AUDIO -> audio(w, h, adjustmentValues);
            // Star and polygon take the adjustments first and then the size. They also receive no
            // origin or precision.
            case STAR -> star(adjustmentValues, w, h);
            case POLYGON -> polygon(adjustmentValues, w, h);
            case ROUND_RECT -> round_rect(x, y, w, h, adjustmentValues, precision);
            case SNIP_SINGLE_RECT -> snip_single_rect(x, y, w, h, adjustmentValues, precision);
            case SNIP_SAMESIDE_RECT -> snip_sameside_rect(x, y, w, h, adjustmentValues, precision);
            case SNIP_DIAGONAL_RECT -> snip_diagonal_rect(x, y, w, h, adjustmentValues, precision);
            case SNIP_ROUND_SINGLE_RECT -> snip_round_single_rect(x, y, w, h, adjustmentValues, precision);
            case ROUND_SINGLE_RECT -> round_single_rect(x, y, w, h, adjustmentValues, precision);
            case ROUND_SAMESIDE_RECT -> round_sameside_rect(x, y, w, h, adjustmentValues, precision);
            case ROUND_DIAGONAL_RECT -> round_diagonal_rect(x, y, w, h, adjustmentValues, precision);
            case OVAL -> oval(x, y, w, h, adjustmentValues, precision);
            case ISOSCELES_TRIANGLE -> isosceles_triangle(x, y, w, h, adjustmentValues, precision);
            case RIGHT_TRIANGLE -> right_triangle(x, y, w, h, adjustmentValues, precision);
            case PARALLELOGRAM -> parallelogram(x, y, w, h, adjustmentValues, precision);
            case TRAPEZOID -> trapezoid(x, y, w, h, adjustmentValues, precision);
            case DIAMOND -> diamond(x, y, w, h, adjustmentValues, precision);
            case PENTAGON -> pentagon(x, y, w, h, adjustmentValues, precision);
            case HEXAGON -> hexagon(x, y, w, h, adjustmentValues, precision);
            case HEPTAGON -> heptagon(x, y, w, h, adjustmentValues, precision);
            case OCTAGON -> octagon(x, y, w, h, adjustmentValues, precision);
            case DECAGON -> decagon(x, y, w, h, adjustmentValues, precision);
            case DODECAGON -> dodecagon(x, y, w, h, adjustmentValues, precision);
            case PIE -> pie(x, y, w, h, adjustmentValues, precision);
            case CHORD -> chord(x, y, w, h, adjustmentValues, precision);
            case TEARDROP -> teardrop(x, y, w, h, adjustmentValues, precision);
            case FRAME -> frame(x, y, w, h, adjustmentValues, precision);
            case HALF_FRAME -> half_frame(x, y, w, h, adjustmentValues, precision);
            case LSHAPE -> lshape(x, y, w, h, adjustmentValues, precision);
            case DIAGONAL_STRIPE -> diagonal_stripe(x, y, w, h, adjustmentValues, precision);
            case CROSS -> cross(x, y, w, h, adjustmentValues, precision);
            case PLAQUE -> plaque(x, y, w, h, adjustmentValues, precision);
            case CAN -> can(x, y, w, h, adjustmentValues, precision);
            case CUBE -> cube(x, y, w, h, adjustmentValues, precision);
            case BEVEL -> bevel(x, y, w, h, adjustmentValues, precision);
            case DONUT -> donut(x, y, w, h, adjustmentValues, precision);
            case NO_SYMBOL -> no_symbol(x, y, w, h, adjustmentValues, precision);
            case BLOCK_ARC -> block_arc(x, y, w, h, adjustmentValues, precision);
            case FOLDED_CORNER -> folded_corner(x, y, w, h, adjustmentValues, precision);
            case SMILEY -> smiley(x, y, w, h, adjustmentValues, precision);
            case HEART -> heart(x, y, w, h, adjustmentValues, precision);
            case LIGHTNING_BOLT -> lightning_bolt(x, y, w, h, adjustmentValues, precision);
            case SUN -> sun(x, y, w, h, adjustmentValues, precision);
            case MOON -> moon(x, y, w, h, adjustmentValues, precision);
            case CLOUD -> cloud(x, y, w, h, adjustmentValues, precision);
            case ARC -> arc(x, y, w, h, adjustmentValues, precision);
            case DOUBLE_BRACKET -> double_bracket(x, y, w, h, adjustmentValues, precision);
            case DOUBLE_BRACE -> double_brace(x, y, w, h, adjustmentValues, precision);
            case LEFT_BRACKET -> left_bracket(x, y, w, h, adjustmentValues, precision);
            case RIGHT_BRACKET -> right_bracket(x, y, w, h, adjustmentValues, precision);
            case LEFT_BRACE -> left_brace(x, y, w, h, adjustmentValues, precision);
            case RIGHT_BRACE -> right_brace(x, y, w, h, adjustmentValues, precision);
            case CLOCK -> clock(x, y, w, h, adjustmentValues, precision);
            case RIGHT_ARROW -> right_arrow(x, y, w, h, adjustmentValues, precision);
            case LEFT_ARROW -> left_arrow(x, y, w, h, adjustmentValues, precision);
            case UP_ARROW -> up_arrow(x, y, w, h, adjustmentValues, precision);
            case DOWN_ARROW -> down_arrow(x, y, w, h, adjustmentValues, precision);
            case LEFT_RIGHT_ARROW -> left_right_arrow(x, y, w, h, adjustmentValues, precision);
            case UP_DOWN_ARROW -> up_down_arrow(x, y, w, h, adjustmentValues, precision);
            case QUAD_ARROW -> quad_arrow(x, y, w, h, adjustmentValues, precision);
            case LEFT_RIGHT_UP_ARROW -> left_right_up_arrow(x, y, w, h, adjustmentValues, precision);
            case BENT_ARROW -> bent_arrow(x, y, w, h, adjustmentValues, precision);
            case U_TURN_ARROW -> u_turn_arrow(x, y, w, h, adjustmentValues, precision);
            case LEFT_UP_ARROW -> left_up_arrow(x, y, w, h, adjustmentValues, precision);
            case BENT_UP_ARROW -> bent_up_arrow(x, y, w, h, adjustmentValues, precision);
            case CURVED_RIGHT_ARROW -> curved_right_arrow(x, y, w, h, adjustmentValues, precision);
            case CURVED_LEFT_ARROW -> curved_left_arrow(x, y, w, h, adjustmentValues, precision);
            case CURVED_UP_ARROW -> curved_up_arrow(x, y, w, h, adjustmentValues, precision);
            case CURVED_DOWN_ARROW -> curved_down_arrow(x, y, w, h, adjustmentValues, precision);
            case STRIPED_RIGHT_ARROW -> striped_right_arrow(x, y, w, h, adjustmentValues, precision);
            case NOTCHED_RIGHT_ARROW -> notched_right_arrow(x, y, w, h, adjustmentValues, precision);
            case PENTAGON_ARROW -> pentagon_arrow(x, y, w, h, adjustmentValues, precision);
            case CHEVRON -> chevron(x, y, w, h, adjustmentValues, precision);
            case RIGHT_ARROW_CALLOUT -> right_arrow_callout(x, y, w, h, adjustmentValues, precision);
            case DOWN_ARROW_CALLOUT -> down_arrow_callout(x, y, w, h, adjustmentValues, precision);
            case LEFT_ARROW_CALLOUT -> left_arrow_callout(x, y, w, h, adjustmentValues, precision);
            case UP_ARROW_CALLOUT -> up_arrow_callout(x, y, w, h, adjustmentValues, precision);
            case LEFT_RIGHT_ARROW_CALLOUT -> left_right_arrow_callout(x, y, w, h, adjustmentValues, precision);
            case QUAD_ARROW_CALLOUT -> quad_arrow_callout(x, y, w, h, adjustmentValues, precision);
            case PLUS -> plus(x, y, w, h, adjustmentValues, precision);
            case MINUS -> minus(x, y, w, h, adjustmentValues, precision);
            case MULTIPLY -> multiply(x, y, w, h, adjustmentValues, precision);
            case DIVIDE -> divide(x, y, w, h, adjustmentValues, precision);
            case EQUAL -> equal(x, y, w, h, adjustmentValues, precision);
            case NOT_EQUAL -> not_equal(x, y, w, h, adjustmentValues, precision);
            case PROCESS -> process(x, y, w, h, adjustmentValues, precision);
            case ALTERNATE_PROCESS -> alternate_process(x, y, w, h, adjustmentValues, precision);
            case DECISION -> decision(x, y, w, h, adjustmentValues, precision);
            case DATA -> data(x, y, w, h, adjustmentValues, precision);
            case PREDEFINED_PROCESS -> predefined_process(x, y, w, h, adjustmentValues, precision);
            case INTERNAL_STORAGE -> internal_storage(x, y, w, h, adjustmentValues, precision);
            case FLOWCHART_DOCUMENT -> flowchart_document(x, y, w, h, adjustmentValues, precision);
            case MULTI_DOCUMENT -> multi_document(x, y, w, h, adjustmentValues, precision);
            case TERMINATOR -> terminator(x, y, w, h, adjustmentValues, precision);
            case PREPARATION -> preparation(x, y, w, h, adjustmentValues, precision);
            case MANUAL_INPUT -> manual_input(x, y, w, h, adjustmentValues, precision);
            case MANUAL_OPERATION -> manual_operation(x, y, w, h, adjustmentValues, precision);
            case FLOWCHART_CONNECTOR -> flowchart_connector(x, y, w, h, adjustmentValues, precision);
            case OFFPAGE_CONNECTOR -> offpage_connector(x, y, w, h, adjustmentValues, precision);
            case PUNCHED_CARD -> punched_card(x, y, w, h, adjustmentValues, precision);
            case PUNCHED_TAPE -> punched_tape(x, y, w, h, adjustmentValues, precision);
            case SUMMING_JUNCTION -> summing_junction(x, y, w, h, adjustmentValues, precision);
            case OR -> or(x, y, w, h, adjustmentValues, precision);
            case COLLATE -> collate(x, y, w, h, adjustmentValues, precision);
            case SORT -> sort(x, y, w, h, adjustmentValues, precision);
            case EXTRACT -> extract(x, y, w, h, adjustmentValues, precision);
            case MERGE -> merge(x, y, w, h, adjustmentValues, precision);
            case STORED_DATA -> stored_data(x, y, w, h, adjustmentValues, precision);
            case DELAY -> delay(x, y, w, h, adjustmentValues, precision);
            case SEQUENTIAL_ACCESS_STORAGE -> sequential_access_storage(x, y, w, h, adjustmentValues, precision);
            case MAGNETIC_DISK -> magnetic_disk(x, y, w, h, adjustmentValues, precision);
            case DIRECT_ACCESS_STORAGE -> direct_access_storage(x, y, w, h, adjustmentValues, precision);
            case DISPLAY -> display(x, y, w, h, adjustmentValues, precision);
            case EXPLOSION1 -> explosion1(x, y, w, h, adjustmentValues, precision);
            case EXPLOSION2 -> explosion2(x, y, w, h, adjustmentValues, precision);
            case FOUR_POINT_STAR -> four_point_star(x, y, w, h, adjustmentValues, precision);
            case FIVE_POINT_STAR -> five_point_star(x, y, w, h, adjustmentValues, precision);
            case SIX_POINT_STAR -> six_point_star(x, y, w, h, adjustmentValues, precision);
            case SEVEN_POINT_STAR -> seven_point_star(x, y, w, h, adjustmentValues, precision);
            case EIGHT_POINT_STAR -> eight_point_star(x, y, w, h, adjustmentValues, precision);
            case TEN_POINT_STAR -> ten_point_star(x, y, w, h, adjustmentValues, precision);
            case TWELVE_POINT_STAR -> twelve_point_star(x, y, w, h, adjustmentValues, precision);
            case SIXTEEN_POINT_STAR -> sixteen_point_star(x, y, w, h, adjustmentValues, precision);
            case TWENTY_FOUR_POINT_STAR -> twenty_four_point_star(x, y, w, h, adjustmentValues, precision);
            case THIRTY_TWO_POINT_STAR -> thirty_two_point_star(x, y, w, h, adjustmentValues, precision);
            case UP_RIBBON -> up_ribbon(x, y, w, h, adjustmentValues, precision);
            case DOWN_RIBBON -> down_ribbon(x, y, w, h, adjustmentValues, precision);
            case CURVED_UP_RIBBON -> curved_up_ribbon(x, y, w, h, adjustmentValues, precision);
            case CURVED_DOWN_RIBBON -> curved_down_ribbon(x, y, w, h, adjustmentValues, precision);
            case VERTICAL_SCROLL -> vertical_scroll(x, y, w, h, adjustmentValues, precision);
            case HORIZONTAL_SCROLL -> horizontal_scroll(x, y, w, h, adjustmentValues, precision);
            case WAVE -> wave(x, y, w, h, adjustmentValues, precision);
            case DOUBLE_WAVE -> double_wave(x, y, w, h, adjustmentValues, precision);
            case RECTANGULAR_CALLOUT -> rectangular_callout(x, y, w, h, adjustmentValues, precision);
            case ROUNDED_RECTANGULAR_CALLOUT -> rounded_rectangular_callout(x, y, w, h, adjustmentValues, precision);
            case OVAL_CALLOUT -> oval_callout(x, y, w, h, adjustmentValues, precision);
            case CLOUD_CALLOUT -> cloud_callout(x, y, w, h, adjustmentValues, precision);
            case CALLOUT1 -> callout1(x, y, w, h, adjustmentValues, precision);
            case CALLOUT2 -> callout2(x, y, w, h, adjustmentValues, precision);
            case CALLOUT3 -> callout3(x, y, w, h, adjustmentValues, precision);
            case ACCENT_CALLOUT1 -> accent_callout1(x, y, w, h, adjustmentValues, precision);
            case ACCENT_CALLOUT2 -> accent_callout2(x, y, w, h, adjustmentValues, precision);
            case ACCENT_CALLOUT3 -> accent_callout3(x, y, w, h, adjustmentValues, precision);
            case BORDER_CALLOUT1 -> border_callout1(x, y, w, h, adjustmentValues, precision);
            case BORDER_CALLOUT2 -> border_callout2(x, y, w, h, adjustmentValues, precision);
            case BORDER_CALLOUT3 -> border_callout3(x, y, w, h, adjustmentValues, precision);
            case ACCENT_BORDER_CALLOUT1 -> accent_border_callout1(x, y, w, h, adjustmentValues, precision);
            case ACCENT_BORDER_CALLOUT2 -> accent_border_callout2(x, y, w, h, adjustmentValues, precision);
            case ACCENT_BORDER_CALLOUT3 -> accent_border_callout3(x, y, w, h, adjustmentValues, precision);
            case ACTION_PREVIOUS -> action_previous(x, y, w, h, adjustmentValues, precision);
            case ACTION_NEXT -> action_next(x, y, w, h, adjustmentValues, precision);
            case ACTION_BEGIN -> action_begin(x, y, w, h, adjustmentValues, precision);
            case ACTION_END -> action_end(x, y, w, h, adjustmentValues, precision);
            case ACTION_HOME -> action_home(x, y, w, h, adjustmentValues, precision);
            case ACTION_INFORMATION -> action_information(x, y, w, h, adjustmentValues, precision);
            case ACTION_RETURN -> action_return(x, y, w, h, adjustmentValues, precision);
            case ACTION_MOVIE -> action_movie(x, y, w, h, adjustmentValues, precision);
            case ACTION_DOCUMENT -> action_document(x, y, w, h, adjustmentValues, precision);
            case ACTION_SOUND -> action_sound(x, y, w, h, adjustmentValues, precision);
            case ACTION_HELP -> action_help(x, y, w, h, adjustmentValues, precision);
            case ACTION_CUSTOM -> action_custom(x, y, w, h, adjustmentValues, precision);
            case LINE -> line(x, y, w, h, adjustmentValues, precision);
            case ELBOW_CONNECTOR2 -> elbow_connector2(x, y, w, h, adjustmentValues, precision);
            case ELBOW_CONNECTOR3 -> elbow_connector3(x, y, w, h, adjustmentValues, precision);
            case ELBOW_CONNECTOR4 -> elbow_connector4(x, y, w, h, adjustmentValues, precision);
            case ELBOW_CONNECTOR5 -> elbow_connector5(x, y, w, h, adjustmentValues, precision);
            case CURVED_CONNECTOR2 -> curved_connector2(x, y, w, h, adjustmentValues, precision);
            case CURVED_CONNECTOR3 -> curved_connector3(x, y, w, h, adjustmentValues, precision);
            case CURVED_CONNECTOR4 -> curved_connector4(x, y, w, h, adjustmentValues, precision);
            case CURVED_CONNECTOR5 -> curved_connector5(x, y, w, h, adjustmentValues, precision);
            case TABLECELL -> tablecell(x, y, w, h, adjustmentValues, precision);
            case CIRCULAR_ARROW -> circular_arrow(x, y, w, h, adjustmentValues, precision);
            case SQUARE_ON_CIRCLE_BOARD -> squre_on_circle_board(x, y, w, h, adjustmentValues, precision);
            case BORDER_QUOTE -> border_quote(x, y, w, h, adjustmentValues, precision);
            case CIRCLE_QUOTE -> circle_quote(x, y, w, h, adjustmentValues, precision);
            case TWIN_COMET -> twin_comet(x, y, w, h, adjustmentValues, precision);
            case RECT_QUOTE -> rect_quote(x, y, w, h, adjustmentValues, precision);
            case DOTTED_SIGN -> dotted_sigh(x, y, w, h, adjustmentValues, precision);
            case TOP_BANNER -> top_banner(x, y, w, h, adjustmentValues, precision);
            case LEFT_BANNER -> left_banner(x, y, w, h, adjustmentValues, precision);
            case TWO_EDGED_FRAME -> two_edged_frame(x, y, w, h, adjustmentValues, precision);
            case FOUR_EDGED_FRAME -> four_edged_frame(x, y, w, h, adjustmentValues, precision);
            case RHOMBUS_ON_BOW_BOARD -> rhombus_on_board(x, y, w, h, adjustmentValues, precision);
            case MOD_RECT -> mod_rect(x, y, w, h, adjustmentValues, precision);
            case MOD_ROUND_RECT -> mod_round_rect(x, y, w, h, adjustmentValues, precision);
            case MOD_CAN -> mod_can(x, y, w, h, adjustmentValues, precision);
            case MOD_PARALLELOGRAM -> mod_parallelogram(x, y, w, h, adjustmentValues, precision);
            case HORIZONTAL_SLIDER -> horizontal_slider(x, y, w, h, adjustmentValues, precision);
            case VERTICAL_SLIDER -> vertical_slider(x, y, w, h, adjustmentValues, precision);
            case MAN -> man(x, y, w, h, adjustmentValues, precision);
            case WOMAN -> woman(x, y, w, h, adjustmentValues, precision);
            case TIMER_SCALE -> timer_scale(x, y, w, h, adjustmentValues, precision);
            case METER_NEEDLE -> meter_needle(x, y, w, h, adjustmentValues, precision);
            case CLOCK_NEEDLE -> clock_needle(x, y, w, h, adjustmentValues, precision);
            case ELLIPSE_FILLER -> ellipse_filler(x, y, w, h, adjustmentValues, precision);
            case CIRCLE_FILLER -> circle_filler(x, y, w, h, adjustmentValues, precision);
            // Any type without its own case is drawn as a plain rectangle with the same arguments.
            default -> rect(x, y, w, h, adjustmentValues, precision);
        };
    }

    /** Connector points of a rectangle as {x, y, angle}: top, left, bottom and right edge midpoints. */
    private static ArrayList<Float[]> getRectConnectorPoints(float width, float height, float offsetX, float offsetY) {
        Float[] bottomPoint = new Float[3];
        Float[] topPoint = new Float[3];
        // Only the centre coordinates include the offsets; the edge coordinates below stay at 0,
        // width and height. With width 100, height 50 and offsets 10 and 5, the points are top
        // (60, 0, 270), left (0, 30, 180), bottom (60, 50, 90) and right (100, 30, 0).
        float centerX = width / 2.0F + offsetX;
        float centerY = height / 2.0F + offsetY;
        // Callers receive the points in a fixed order: top, left, bottom, right. Reordering the
        // adds changes which index refers to which side.
        ArrayList<Float[]> points = new ArrayList<>();
        topPoint[0] = centerX;
        // One boxed zero is shared by several arrays. This works because Float is immutable.
        Float zero = 0.0F;
        topPoint[1] = zero;
        // The angle is the direction pointing out of the shape, in degrees with y growing
        // downward. Top is 270, left is 180, bottom is 90 and right is 0.
        topPoint[2] = 270.0F;
        points.add(topPoint);
        points.add(new Float[]{zero, Float.valueOf(centerY), Float.valueOf(180.0F)});
        bottomPoint[0] = centerX;
        // The bottom and right edges use the raw height and width without the offset. The top and
        // left edges likewise use 0, not the offset.
        bottomPoint[1] = height;
        bottomPoint[2] = 90.0F;
        points.add(bottomPoint);
        points.add(new Float[]{Float.valueOf(width), Float.valueOf(centerY), zero});
        return points;
    }

    /**
     * Converts the first one or two adjustment values through getCoordinates. Entries beyond the
     * second are ignored.
     */
    private static float[] getRectCoordinates(ArrayList<Float> adjustmentValues, float w, float h) {
        // The list must hold at least one value. An empty list throws IndexOutOfBoundsException,
        // and a null element throws NullPointerException on unboxing.
        float coordinates = getCoordinates(adjustmentValues.get(0).floatValue(), w, h);
        // The length of the returned array mirrors the input. Callers must check it before reading
        // index 1.
        if (adjustmentValues.size() == 1) {
            return new float[]{coordinates};
        }
        return new float[]{coordinates, getCoordinates(adjustmentValues.get(1).floatValue(), w, h)};
    }

    /** Text box inscribed in the ellipse, spanning its points at 225 and 45 degrees. */
    private static RectF getTextBox(float w, float h) {
        // The angles are converted to radians first. The four results are then used as left, top,
        // right, bottom, so getEllipseCoordinates has to return them in that order.
        float[] ellipseCoordinates = getEllipseCoordinates((float) Math.toRadians(225.0), (float) Math.toRadians(45.0),
                w, h);
        return new RectF(ellipseCoordinates[0], ellipseCoordinates[1], ellipseCoordinates[2], ellipseCoordinates[3]);
    }
}
