/*
 * Static helpers that create, inspect and re-identify ShapeObject protobuf messages, where a type
 * field selects which branch (shape, group, frame, picture, connector, combined object) holds the
 * real data. Most readers switch on that type to reach the branch's props, non-visual props, text
 * body or transform, and return null or a default for types they do not handle. Groups are
 * navigated by index paths, lists of child positions from the outer group inward: one method lists
 * every leaf path, one finds a leaf's path by id, and one follows a path to its object. Connector
 * point maps and inner transforms walk a group's children, shifting each child by the group's
 * position before recursing, so deeper levels build up the offsets. The factory methods build new
 * objects with default transforms, theme references and text bodies, and the copy helpers give
 * copies fresh random UUID ids.
 */
package com.zoho.shapes.util;

import static com.zoho.common.TweakProtos.Tweak.TweakMode.MODIFY;
import static com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR;
import static com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType.GRAPHICFRAME;
import static com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE;
import static com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType.SHAPE;

import Show.Fields.FillField.FillType;
import Show.Fields.FillField.GradientFillType;
import Show.Fields.GeometryField.PresetShapeGeometry;
import Show.Fields.GeometryField.ShapeGeometryType;
import Show.Fields.StrokeField.MarkerType;
import Show.Fields.StrokeField.Size;

import android.content.Context;

import com.zoho.common.DimensionProtos.Dimension;
import com.zoho.common.PositionProtos;
import com.zoho.common.PositionProtos.Position;
import com.zoho.common.TweakProtos;
import com.zoho.shapes.AnimationProtos.Animation;
import com.zoho.shapes.AutoFitProtos;
import com.zoho.shapes.AutoFitProtos.AutoFit;
import com.zoho.shapes.AutoFitProtos.AutoFit.AutoFitType;
import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.ColorProtos.Color.ColorReference;
import com.zoho.shapes.ColorTweaksProtos;
import com.zoho.shapes.ConnectorProtos;
import com.zoho.shapes.ConnectorProtos.Connector;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.FontRefProtos;
import com.zoho.shapes.FontReferenceProtos;
import com.zoho.shapes.GradientFillProtos;
import com.zoho.shapes.GradientFillProtos.GradientFill;
import com.zoho.shapes.GraphicFrameProtos.GraphicFrame;
import com.zoho.shapes.HSLTweakProtos;
import com.zoho.shapes.HorizontalAlignTypeProtos.HorizontalAlignType;
import com.zoho.shapes.LocksProtos.Locks;
import com.zoho.shapes.MarkerProtos;
import com.zoho.shapes.MarkerProtos.Marker;
import com.zoho.shapes.NonVisualConnectorPropsProtos;
import com.zoho.shapes.NonVisualConnectorPropsProtos.NonVisualConnectorProps;
import com.zoho.shapes.NonVisualDrawingPropsProtos;
import com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps;
import com.zoho.shapes.NonVisualGroupShapeDrawingPropsProtos;
import com.zoho.shapes.NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps;
import com.zoho.shapes.NonVisualGroupShapePropsProtos;
import com.zoho.shapes.NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps;
import com.zoho.shapes.NonVisualPropsProtos.NonVisualProps;
import com.zoho.shapes.NonVisualShapePropsProtos;
import com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps;
import com.zoho.shapes.ParagraphProtos.Paragraph;
import com.zoho.shapes.PortionProtos;
import com.zoho.shapes.PortionProtos.Portion;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.PresetProtos.Preset;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.PropertiesProtos.Properties;
import com.zoho.shapes.ReferenceProtos;
import com.zoho.shapes.ReferenceProtos.Reference;
import com.zoho.shapes.ReferenceProtos.Reference.Ref;
import com.zoho.shapes.ShapeGeometryProtos.ShapeGeometry;
import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType;
import com.zoho.shapes.ShapeObjectProtos.ShapeObject;
import com.zoho.shapes.ShapeObjectProtos.ShapeObject.GroupShape;
import com.zoho.shapes.ShapeProtos;
import com.zoho.shapes.ShapeProtos.Shape;
import com.zoho.shapes.StrokeProtos.Stroke;
import com.zoho.shapes.TableProtos.Table.TableRow.TableCell;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.TextBodyProtos.TextBody;
import com.zoho.shapes.ThemeReferenceProtos;
import com.zoho.shapes.ThemeReferenceProtos.ThemeReference;
import com.zoho.shapes.TransformProtos.Transform;
import com.zoho.shapes.VerticalAlignTypeProtos.VerticalAlignType;
import com.zoho.shapes.build.PresetShapeProtos.PresetShape;
import com.zoho.shapes.editor.ConnectorPointsMap;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShapeObjectUtil {

    /**
     * Builds a group with the given id whose child-space position and size (chPos, chDim) start
     * equal to its own position and size. The builder is returned unbuilt so the caller can still
     * add children.
     */
    public static ShapeObject.Builder createGroupshapeObject(float left, float top, float width, float height, String shapeId) {
        ShapeObject.Builder shapeObjectBuilder = ShapeObject.newBuilder();
        shapeObjectBuilder.setType(GROUPSHAPE);
        shapeObjectBuilder.getGroupshapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(shapeId);
        Properties.Builder propsBuilder = PropertiesProtos.Properties.newBuilder();
        Transform.Builder transformBuilder = Transform.newBuilder();
        Position.Builder position = PositionProtos.Position.newBuilder();
        position.setLeft(left);
        position.setTop(top);
        // One Position builder is set on both chPos and pos, and one Dimension builder on both
        // chDim and dim, so both pairs get the same values.
        transformBuilder.setChPos(position);
        transformBuilder.setPos(position);
        Dimension.Builder dimensionBuilder = Dimension.newBuilder();
        dimensionBuilder.setHeight(height);
        dimensionBuilder.setWidth(width);
        transformBuilder.setDim(dimensionBuilder);
        transformBuilder.setChDim(dimensionBuilder);
        propsBuilder.setTransform(transformBuilder);
        shapeObjectBuilder.getGroupshapeBuilder().setProps(propsBuilder); // default props with transform
        return shapeObjectBuilder;
    }

    /**
     * Appends a factor parameter to each URL in a comma-separated list, chosen by screen width in
     * pixels: up to 720 gives 3, 721 to 1280 gives 2, wider gives 1. For example, at width 1080
     * the input "a?x=1,b?y=2" becomes "a?x=1&factor=2,b?y=2&factor=2". The text is joined with
     * "&", so each URL is expected to have a query string already. An empty input splits into one
     * empty entry and yields just "&factor=N".
     */
    public static String factoredUrl(Context context, String urls) {
        StringBuilder url = new StringBuilder();
        String[] urlList = urls.split(",");
        for (int i = 0; i < urlList.length; i++) {
            StringBuilder tempUrl = new StringBuilder(urlList[i]);

            if (context.getResources().getDisplayMetrics().widthPixels <= 720) {
                tempUrl.append("&factor=3");
            } else if (context.getResources().getDisplayMetrics().widthPixels > 720 && context.getResources().getDisplayMetrics().widthPixels <= 1280) {
                tempUrl.append("&factor=2");
            } else {
                tempUrl.append("&factor=1");
            }
            url.append(tempUrl);
            // Puts a comma between entries but not after the last one, so the output has as many
            // entries as the input.
            if (i + 1 != urlList.length) {
                url.append(",");
            }
        }
        return url.toString();
    }

    /**
     * Depth-first walk that adds the path of every non-group object to allIndex. Each child gets
     * its own copy of the path with its index appended, so sibling paths never share a list. For a
     * group holding [A, group[B, C]] the result is [[0], [1, 0], [1, 1]]. An empty group adds
     * nothing, and a non-group root adds a single empty path.
     */
    private static void getAllInnerShapeIndices(ShapeObject shapeObject, List<List<Integer>> allIndex, List<Integer> currentIndex) {
        if (shapeObject.getType() == GROUPSHAPE) {
            List<ShapeObject> shapes = shapeObject.getGroupshape().getShapesList();
            for (int i = 0; i < shapes.size(); i++) {
                List<Integer> index = new ArrayList<>(currentIndex);
                index.add(i);
                getAllInnerShapeIndices(shapes.get(i), allIndex, index);
            }
        } else {
            allIndex.add(currentIndex);
        }
    }

    /**
     * Returns null unless the text body props carry an autofit. hasAutoFit reads the shape branch
     * whatever the type, so any non-SHAPE object gets null here.
     */
    public static AutoFit getAutoFit(ShapeObject shapeObject) {
        AutoFit autoFit = null;
        if (hasAutoFit(shapeObject)) {
            autoFit = shapeObject.getShape().getTextBody().getProps().getAutoFit();
        }
        return autoFit;
    }

    /**
     * A null object gives null, and frames and groups always give NONE. For other types the text
     * body comes from getTextBody with an empty path and no cell, so only a SHAPE with a text body
     * yields a real type; pictures, connectors and shapes without text give null.
     */
    public static AutoFitType getAutoFitType(@Nullable ShapeObject currentShapeObject) {
        TextBody textBody = null;
        if (currentShapeObject != null) {
            if (currentShapeObject.getType() == GRAPHICFRAME || currentShapeObject.getType() == GROUPSHAPE) {
                return AutoFitProtos.AutoFit.AutoFitType.NONE;
            } else {
                textBody = getTextBody(currentShapeObject, new ArrayList<>(), null);
            }
        }
        return textBody != null ? textBody.getProps().getAutoFit().getType() : null;
    }

    /**
     * Builds a connector from the given props and id. Its theme reference comes from getThemeRef,
     * which sets fill and stroke references but no font reference, unlike the one getShape builds.
     */
    public static Connector getConnector(Properties.Builder propsBuilder, String id) {
        Connector.Builder connectorBuilder = ConnectorProtos.Connector.newBuilder();
        connectorBuilder.setProps(propsBuilder);
        NonVisualConnectorProps.Builder nvoPropsBuilder = NonVisualConnectorPropsProtos.NonVisualConnectorProps.newBuilder();
        NonVisualDrawingProps.Builder nvdPropsBuilder = NonVisualDrawingPropsProtos.NonVisualDrawingProps.newBuilder();
        nvdPropsBuilder.setId(id);
        nvoPropsBuilder.setNvDProps(nvdPropsBuilder);
        connectorBuilder.setNvOProps(nvoPropsBuilder);
        connectorBuilder.setThemeRef(getThemeRef());
        return connectorBuilder.build();
    }

    /**
     * SHAPE and PICTURE are measured directly. A GROUPSHAPE merges its children's maps, which can
     * recurse back here for nested groups. Every other type gives an empty map, never null.
     */
    public static ConnectorPointsMap getConnectorPointsMapForShapeObject(ShapeObject shapeObject) {
        switch (shapeObject.getType()) {
            case SHAPE:
            case PICTURE:
                return getShapeConnectorPointsMap(shapeObject);
            case GROUPSHAPE:
                return getGroupShapeConnectorPointsMap(shapeObject.getGroupshape());
        }
        return new ConnectorPointsMap();
    }

    /**
     * Adds medium open markers to the given stroke by preset number: 166, 169 and 172 get a tail
     * marker, 167, 170 and 173 get both tail and head, and 168, 171 or any other number leave the
     * stroke unchanged. makeShapeObject passes only 161 to 169, so from there 161 to 165 and 168
     * get no markers.
     */
    public static void getConnectorStroke(int preset, Stroke.Builder stroke) {
        Marker.Builder markerBuilder = MarkerProtos.Marker.newBuilder();
        markerBuilder.setHeight(Size.MEDIUM).setType(MarkerType.OPEN).setWidth(Size.MEDIUM);
        switch (preset) {
            case 166:
            case 169:
            case 172:
                stroke.setTailend(markerBuilder);
                break;
            case 167:
            case 170:
            case 173:
                // The same marker builder is set on both ends, so head and tail get identical size
                // and type.
                stroke.setTailend(markerBuilder).setHeadend(markerBuilder);
                break;
            case 168:
            case 171:
                break;
        }
    }

    /**
     * For each child, a copy gets the group's props through GroupShapeUtil.updateGroupTransform,
     * then the group's left and top are added to the child's position, and the shifted copy is
     * measured. For example, a group at left 100 and a child at left 20 after that call give 120.
     * A nested group is shifted this way before its own children are shifted again, so offsets add
     * up level by level. The stored group is never changed, because only builder copies are
     * edited.
     */
    public static ConnectorPointsMap getGroupShapeConnectorPointsMap(GroupShape groupshape) {
        ConnectorPointsMap connectorPointsMap = new ConnectorPointsMap();
        for (int index = 0; index < groupshape.getShapesCount(); index++) {
            ShapeObject.Builder currentShapeObjectBuilder = groupshape.getShapes(index).toBuilder();
            Properties groupShapeProps = groupshape.getProps();
            GroupShapeUtil.updateGroupTransform(groupShapeProps, currentShapeObjectBuilder);
            Properties.Builder currentShapePropsBuilder = ShapeObjectUtil.getShapeProps(currentShapeObjectBuilder);
            // getShapeProps on a builder returns the live nested props builder, so these setters
            // change the copy that is measured below.
            currentShapePropsBuilder.getTransformBuilder().getPosBuilder().setLeft(currentShapePropsBuilder.getTransformBuilder().getPosBuilder().getLeft() + groupShapeProps.getTransform().getPos().getLeft());
            currentShapePropsBuilder.getTransformBuilder().getPosBuilder().setTop(currentShapePropsBuilder.getTransformBuilder().getPosBuilder().getTop() + groupShapeProps.getTransform().getPos().getTop());
            ConnectorPointsMap currentConnectorPointsMap = getConnectorPointsMapForShapeObject(currentShapeObjectBuilder.build());
            // Each child's map is merged into one result with putAll.
            connectorPointsMap.putAll(currentConnectorPointsMap);
        }

        return connectorPointsMap;
    }

    /**
     * Depth-first search for the first non-group whose id equals id, taking children in list
     * order; group ids are never matched. The path is built on the way back out: the match returns
     * the path it was given, which from the public entry is always empty, and each enclosing group
     * inserts its child index at the front. Finding C in [A, group[B, C]] returns [] at C, then
     * [1], then [1, 1]. Returns null when nothing matches.
     */
    private static List<Integer> getInnerIndexOfSingleChild(ShapeObject shapeObject, String id, List<Integer> currentIndex) {
        if (shapeObject.getType() == GROUPSHAPE) {
            List<ShapeObject> shapeObjectList = shapeObject.getGroupshape().getShapesList();
            for (int i = 0; i < shapeObjectList.size(); i++) {
                List<Integer> index = new ArrayList<>(currentIndex);
                List<Integer> result = getInnerIndexOfSingleChild(shapeObjectList.get(i), id, index);
                if (result != null) {
                    result.add(0, i);
                    return result;
                }
            }
        } else if (getShapeId(shapeObject) != null && getShapeId(shapeObject).equals(id)) {
            return currentIndex;
        }
        return null;
    }

    /**
     * Follows the path while the current object is a group. If a non-group is reached before the
     * path ends, that object is returned and the rest of the path is ignored. An empty path
     * returns the input unchanged, and an index outside a group's child list throws from the list
     * access.
     */
    public static ShapeObject getInnerShapeObject(List<Integer> index, ShapeObject shapeObject) {
        int i = 0;
        while (i < index.size() && shapeObject.getType() == GROUPSHAPE) {
            shapeObject = shapeObject.getGroupshape().getShapes(index.get(i));
            i++;
        }
        return shapeObject;
    }

    /**
     * Finds the transform of the object with the given id, shifted into the coordinates of the
     * outermost group, by the same per-child shift as getGroupShapeConnectorPointsMap. A nested
     * group is searched before its own id is checked, and because recursion uses the already
     * shifted copy, each level's offset is included. Unlike the index search, a group can match
     * here. Returns null when no object has the id.
     */
    public static Transform getInnerShapeTransform(GroupShape groupshape, String id) {
        {
            for (int i = 0; i < groupshape.getShapesCount(); i++) {
                ShapeObject.Builder currentShapeObjectBuilder = groupshape.getShapes(i).toBuilder();
                Properties groupShapeProps = groupshape.getProps();
                GroupShapeUtil.updateGroupTransform(groupShapeProps, currentShapeObjectBuilder);
                Properties.Builder currentShapePropsBuilder = ShapeObjectUtil.getShapeProps(currentShapeObjectBuilder);
                currentShapePropsBuilder.getTransformBuilder().getPosBuilder().setLeft(currentShapePropsBuilder.getTransformBuilder().getPosBuilder().getLeft() + groupShapeProps.getTransform().getPos().getLeft());
                currentShapePropsBuilder.getTransformBuilder().getPosBuilder().setTop(currentShapePropsBuilder.getTransformBuilder().getPosBuilder().getTop() + groupShapeProps.getTransform().getPos().getTop());

                if (currentShapeObjectBuilder.getType() == GROUPSHAPE) {
                    // getGroupshape on the builder gives the group as it is now, including the
                    // offset just added, so the nested search starts from shifted coordinates.
                    Transform result = getInnerShapeTransform(currentShapeObjectBuilder.getGroupshape(), id);
                    if (result != null) {
                        return result;
                    }
                }
                if (getShapeId(currentShapeObjectBuilder).equals(id)) {
                    return getTransform(currentShapeObjectBuilder.build());
                }
            }
        }
        return null;
    }

    /**
     * Locks come from the non-visual drawing props for SHAPE, GROUPSHAPE and PICTURE only; every
     * other type gives null.
     */
    public static Locks getLocks(ShapeObject shapeObject) {
        switch (shapeObject.getType()) {
            case SHAPE:
                return shapeObject.getShape().getNvOProps().getNvODProps().getLocks();

            case GROUPSHAPE:
                return shapeObject.getGroupshape().getNvOProps().getNvODProps().getLocks();

            case PICTURE:
                return shapeObject.getPicture().getNvOProps().getNvODProps().getLocks();
        }
        return null;
    }

    /**
     * For a SHAPE the aspect ratio counts as locked either when the lock flag is set or when its
     * non-visual props carry an embedded object. GROUPSHAPE, PICTURE, CONNECTOR and COMBINEDOBJECT
     * read only the lock flag, and any other type gives false.
     */
    public static boolean getNoAspectChange(ShapeObject shapeObject) {
        switch (shapeObject.getType()) {
            case SHAPE:
                return (shapeObject.getShape().getNvOProps().getNvODProps().getLocks().getNoAspectChange()) ||
                        (shapeObject.getShape().getNvOProps().getNvProps().getEmbed().hasEmbedObject());
            case GROUPSHAPE:
                return shapeObject.getGroupshape().getNvOProps().getNvODProps().getLocks().getNoAspectChange();

            case PICTURE:
                return shapeObject.getPicture().getNvOProps().getNvODProps().getLocks().getNoAspectChange();

            case CONNECTOR:
                return shapeObject.getConnector().getNvOProps().getNvODProps().getLocks().getNoAspectChange();

            case COMBINEDOBJECT:
                return shapeObject.getCombinedobject().getNvOProps().getNvODProps().getLocks().getNoAspectChange();
        }
        return false;
    }

    /**
     * Returns the animation on the object's own props whose data id equals animationID, or null.
     * Cases have no break, so a search that finds nothing goes on into the following cases; those
     * read branches that are unset for this type, which protobuf returns as default messages with
     * empty animation lists, so the result is still null. A graphic frame is searched only when it
     * holds a table.
     */
    public static Animation getParentAnimation(ShapeObject shapeObject, String animationID) {

        switch (shapeObject.getType()) {
            case SHAPE:
                for (Animation anim : shapeObject.getShape().getProps().getAnimList()) {
                    if (anim.getData().getId().equals(animationID)) {
                        return anim;
                    }
                }

            case PICTURE:
                for (Animation anim : shapeObject.getPicture().getProps().getAnimList()) {
                    if (anim.getData().getId().equals(animationID)) {
                        return anim;
                    }
                }
            case GROUPSHAPE:
                for (Animation anim : shapeObject.getGroupshape().getProps().getAnimList()) {
                    if (anim.getData().getId().equals(animationID)) {
                        return anim;
                    }
                }
            case CONNECTOR:
                for (Animation anim : shapeObject.getConnector().getProps().getAnimList()) {
                    if (anim.getData().getId().equals(animationID)) {
                        return anim;
                    }
                }
            case GRAPHICFRAME:
                if (shapeObject.getGraphicframe().getObj().getType() == GraphicFrame.GraphicObject.GraphicObjectType.TABLE) {
                    for (Animation anim : shapeObject.getGraphicframe().getObj().getTable().getProps().getAnimList()) {
                        if (anim.getData().getId().equals(animationID)) {
                            return anim;
                        }
                    }
                }

        }

        return null;
    }

    /**
     * Builds a plain shape from the given props and id with a default theme reference and a text
     * body. The text body holds one paragraph with one empty portion. makeShapeObject depends on
     * that paragraph when it styles paragraph 0.
     */
    public static Shape getShape(Properties.Builder propsBuilder, String id) {
        Shape.Builder shapeBuilder = ShapeProtos.Shape.newBuilder();
        shapeBuilder.setProps(propsBuilder);
        NonVisualShapeProps.Builder nvoPropsBuilder = NonVisualShapePropsProtos.NonVisualShapeProps.newBuilder();
        NonVisualDrawingProps.Builder nvdPropsBuilder = NonVisualDrawingPropsProtos.NonVisualDrawingProps.newBuilder();
        nvdPropsBuilder.setId(id);
        nvoPropsBuilder.setNvDProps(nvdPropsBuilder);
        shapeBuilder.setNvOProps(nvoPropsBuilder);
        //default theme Ref value
        ThemeReference.Builder themeRefBuilder = ThemeReferenceProtos.ThemeReference.newBuilder();
        Reference.Builder fillRefBuilder = ReferenceProtos.Reference.newBuilder();
        fillRefBuilder.setRef(Ref.THEME);
        ColorProtos.Color.Builder colorRef = ColorProtos.Color.newBuilder();
        colorRef.setType(ColorReference.A1);
        fillRefBuilder.setColor(colorRef);
        fillRefBuilder.setIndex(0);
        themeRefBuilder.setFillRef(fillRefBuilder);
        Reference.Builder strokeRefBuilder = ReferenceProtos.Reference.newBuilder();
        strokeRefBuilder.setRef(Ref.THEME);
        ColorProtos.Color.Builder colorRefStroke = ColorProtos.Color.newBuilder();
        colorRefStroke.setType(ColorReference.A1);
        // The stroke reference uses the same accent as the fill but with a 0.5 shade, which
        // getThemeRef's stroke lacks.
        colorRefStroke.getTweaksBuilder().setShade((float) 0.5);
        strokeRefBuilder.setColor(colorRefStroke);
        strokeRefBuilder.setIndex(0);
        themeRefBuilder.setStrokeRef(strokeRefBuilder);
        FontReferenceProtos.FontReference.Builder fontRefBuilder = FontReferenceProtos.FontReference.newBuilder();
        fontRefBuilder.setRef(FontRefProtos.FontRef.MINOR);
        ColorProtos.Color.Builder fontColorBuilder = ColorProtos.Color.newBuilder();
        fontColorBuilder.setType(ColorProtos.Color.ColorReference.CUSTOM);
        // The font color is custom with three 255 components, which is white in 8-bit RGB.
        fontColorBuilder.addRgb(255);
        fontColorBuilder.addRgb(255);
        fontColorBuilder.addRgb(255);
        fontRefBuilder.setColor(fontColorBuilder);
        themeRefBuilder.setFontRef(fontRefBuilder);
        shapeBuilder.setThemeRef(themeRefBuilder);
        TextBody.Builder textBodyBuilder = TextBodyProtos.TextBody.newBuilder();
        Paragraph.Builder paraBuilder = Paragraph.newBuilder();
        Portion.Builder portionBuilder = PortionProtos.Portion.newBuilder();
        paraBuilder.addPortions(portionBuilder);
        textBodyBuilder.addParas(paraBuilder);
        shapeBuilder.setTextBody(textBodyBuilder);
        return shapeBuilder.build();
    }

    /**
     * Only preset geometries give points; custom geometry or missing props give an empty map. The
     * path is generated at origin 0,0 with the shape's own width and height, and the real
     * position, size, flips, rotation and aspect lock are passed on with the connector points.
     * Rotation uses rotAngle when it is set and rotate otherwise.
     */
    private static ConnectorPointsMap getShapeConnectorPointsMap(ShapeObject shapeObject) {
        ConnectorPointsMap connectorPointsMap = new ConnectorPointsMap();
        Properties currentShapeProps = ShapeObjectUtil.getShapeProps(shapeObject);
        if (currentShapeProps != null && currentShapeProps.getGeom().hasPreset()) {
            PresetShapeGeometry currentPresetShape = currentShapeProps.getGeom().getPreset().getType();
            ArrayList adjustValues = new ArrayList<>(currentShapeProps.getGeom().getPreset().getModifiersList());
            // With no modifiers of its own, the shape uses the preset's default modifiers, looked
            // up by the enum's name. An unknown name leaves the list empty.
            if (adjustValues.size() == 0) {
                // fall back to the preset's default modifiers
                PresetShape presetShape = PresetShapeCreator.getPresetShapesMap().get(currentPresetShape.toString());
                if (presetShape != null) {
                    adjustValues.addAll(presetShape.getModifiersList());
                }
            }
            ArrayList connectors = PathGenerator.getPathInfo(currentPresetShape, 0f, 0f, currentShapeProps.getTransform().getDim().getWidth(), currentShapeProps.getTransform().getDim().getHeight(), adjustValues, 0).getConnectors();
            String id = getShapeId(shapeObject);
            // A missing connector list or id gives an empty map and not a partial entry.
            if (connectors != null && id != null) {
                connectorPointsMap.addConnectorPoint(id, currentPresetShape.toString(),
                        connectors, currentShapeProps.getTransform().getPos().getLeft(), currentShapeProps.getTransform().getPos().getTop(), currentShapeProps.getTransform().getDim().getWidth(),
                        currentShapeProps.getTransform().getDim().getHeight(), currentShapeProps.getTransform().getFliph(), currentShapeProps.getTransform().getFlipv(), currentShapeProps.getTransform().hasRotAngle() ?
                                currentShapeProps.getTransform().getRotAngle() : currentShapeProps.getTransform().getRotate(), getNoAspectChange(shapeObject), adjustValues);
            }
        }
        return connectorPointsMap;
    }

    /**
     * Covers SHAPE, GROUPSHAPE, GRAPHICFRAME, PICTURE and CONNECTOR; COMBINEDOBJECT and any other
     * type give null.
     */
    public static String getShapeId(ShapeObject shapeObject) {
        switch (shapeObject.getType()) {
            case SHAPE:
                return shapeObject.getShape().getNvOProps().getNvDProps().getId();

            case GROUPSHAPE:
                return shapeObject.getGroupshape().getNvOProps().getNvDProps().getId();

            case GRAPHICFRAME:
                return shapeObject.getGraphicframe().getNvOProps().getNvDProps().getId();

            case PICTURE:
                return shapeObject.getPicture().getNvOProps().getNvDProps().getId();

            case CONNECTOR:
                return shapeObject.getConnector().getNvOProps().getNvDProps().getId();
        }
        return null;
    }

    /**
     * Same five types as getShapeId. Unhandled types give null.
     */
    public static NonVisualDrawingProps getShapeNvDProps(ShapeObject shapeObject) {
        switch (shapeObject.getType()) {
            case SHAPE:
                return shapeObject.getShape().getNvOProps().getNvDProps();

            case GROUPSHAPE:
                return shapeObject.getGroupshape().getNvOProps().getNvDProps();

            case GRAPHICFRAME:
                return shapeObject.getGraphicframe().getNvOProps().getNvDProps();

            case PICTURE:
                return shapeObject.getPicture().getNvOProps().getNvDProps();

            case CONNECTOR:
                return shapeObject.getConnector().getNvOProps().getNvDProps();
        }
        return null;
    }

    /**
     * Same five types as getShapeId. Unhandled types give null.
     */
    public static NonVisualProps getShapeNvProps(ShapeObject shapeObject) {
        switch (shapeObject.getType()) {
            case SHAPE:
                return shapeObject.getShape().getNvOProps().getNvProps();

            case GROUPSHAPE:
                return shapeObject.getGroupshape().getNvOProps().getNvProps();

            case GRAPHICFRAME:
                return shapeObject.getGraphicframe().getNvOProps().getNvProps();

            case PICTURE:
                return shapeObject.getPicture().getNvOProps().getNvProps();

            case CONNECTOR:
                return shapeObject.getConnector().getNvOProps().getNvProps();
        }
        return null;
    }

    /**
     * Returns the live nested props builder, so changes made through it land in
     * shapeObjectBuilder. A graphic frame has props here only when it holds a chart; a table frame
     * gives null. Unlike the message overload, COMBINEDOBJECT is handled.
     */
    public static Properties.Builder getShapeProps(ShapeObject.Builder shapeObjectBuilder) {
        switch (shapeObjectBuilder.getType()) {
            case SHAPE:
                return shapeObjectBuilder.getShapeBuilder().getPropsBuilder();

            case GROUPSHAPE:
                return shapeObjectBuilder.getGroupshapeBuilder().getPropsBuilder();

            case GRAPHICFRAME:
                if (shapeObjectBuilder.getGraphicframeBuilder().getObjBuilder().getType() == GraphicFrame.GraphicObject.GraphicObjectType.CHART) {
                    return shapeObjectBuilder.getGraphicframeBuilder().getObjBuilder().getChartBuilder().getPropsBuilder();
                }
                break;

            case PICTURE:
                return shapeObjectBuilder.getPictureBuilder().getPropsBuilder();

            case CONNECTOR:
                return shapeObjectBuilder.getConnectorBuilder().getPropsBuilder();

            case COMBINEDOBJECT:
                return shapeObjectBuilder.getCombinedobjectBuilder().getPropsBuilder();
        }
        return null;
    }

    /**
     * Reads the placeholder's relation id for the same five types as getShapeId. Other types give
     * null.
     */
    public static String getShapeRelId(ShapeObject shapeObject) {
        switch (shapeObject.getType()) {
            case SHAPE:
                return shapeObject.getShape().getNvOProps().getNvProps().getPlaceHolder().getRelId();

            case GROUPSHAPE:
                return shapeObject.getGroupshape().getNvOProps().getNvProps().getPlaceHolder().getRelId();

            case GRAPHICFRAME:
                return shapeObject.getGraphicframe().getNvOProps().getNvProps().getPlaceHolder().getRelId();

            case PICTURE:
                return shapeObject.getPicture().getNvOProps().getNvProps().getPlaceHolder().getRelId();

            case CONNECTOR:
                return shapeObject.getConnector().getNvOProps().getNvProps().getPlaceHolder().getRelId();
        }
        return null;
    }

    /**
     * A SHAPE gives its text body only if one is set. A group with a non-empty path resolves the
     * inner object and recurses with no cell, so a table inside a group gives null. A group with
     * an empty path has no break and falls into the frame case. Both then return the given cell's
     * text body when a cell is passed. Everything else gives null.
     */
    public static TextBody getTextBody(ShapeObject shapeObject, List<Integer> index, TableCell currentCell) {
        switch (shapeObject.getType()) {
            case SHAPE:
                if (shapeObject.getShape().hasTextBody()) {
                    return shapeObject.getShape().getTextBody();
                }
                break;

            case GROUPSHAPE:
                if (!index.isEmpty()) {
                    return getTextBody(getInnerShapeObject(index, shapeObject), new ArrayList<>(), null);
                }
            case GRAPHICFRAME:
                if (currentCell != null) {
                    return currentCell.getTextBody();
                }
                break;
        }
        return null;
    }

    /**
     * Shared default for connectors: accent color references for fill and stroke at index 0, with
     * no shade and no font reference.
     */
    private static ThemeReference getThemeRef() {
        ThemeReference.Builder themeRefBuilder = ThemeReferenceProtos.ThemeReference.newBuilder();
        ReferenceProtos.Reference.Builder fillRefBuilder = ReferenceProtos.Reference.newBuilder();
        fillRefBuilder.setRef(Ref.THEME);
        ColorProtos.Color.Builder colorRef = ColorProtos.Color.newBuilder();
        colorRef.setType(ColorReference.A1);
        fillRefBuilder.setColor(colorRef);
        fillRefBuilder.setIndex(0);
        themeRefBuilder.setFillRef(fillRefBuilder);
        ReferenceProtos.Reference.Builder strokeRefBuilder = ReferenceProtos.Reference.newBuilder();
        strokeRefBuilder.setRef(ReferenceProtos.Reference.Ref.THEME);
        ColorProtos.Color.Builder colorRefStroke = ColorProtos.Color.newBuilder();
        colorRefStroke.setType(ColorProtos.Color.ColorReference.A1);
        strokeRefBuilder.setColor(colorRefStroke);
        strokeRefBuilder.setIndex(0);
        themeRefBuilder.setStrokeRef(strokeRefBuilder);
        return themeRefBuilder.build();
    }

    /**
     * A table frame keeps its transform on the frame's own props. Other objects go through the
     * message getShapeProps, which has no frame or combined-object case, so chart frames and
     * combined objects give null here even though getTransformBuilder reaches a chart's transform.
     */
    public static Transform getTransform(ShapeObject shapeObject) {

        if (shapeObject.getType() == GRAPHICFRAME && shapeObject.getGraphicframe().getObj().getType() == GraphicFrame.GraphicObject.GraphicObjectType.TABLE) {
            return shapeObject.getGraphicframe().getProps().getTransform();
        } else if (hasTransform(shapeObject)) {
            return getShapeProps(shapeObject).getTransform();
        }
        return null;
    }

    /**
     * Returns the live nested transform builder, creating an empty one if none is set, so edits go
     * straight into the object. Table frames use the frame's props and chart frames use the
     * chart's props. Other frame contents, COMBINEDOBJECT and any other type give null.
     */
    public static Transform.Builder getTransformBuilder(ShapeObject.Builder shapeObjectBuilder) {
        switch (shapeObjectBuilder.getType()) {
            case SHAPE:
                return shapeObjectBuilder.getShapeBuilder().getPropsBuilder().getTransformBuilder();

            case GROUPSHAPE:
                return shapeObjectBuilder.getGroupshapeBuilder().getPropsBuilder().getTransformBuilder();

            case GRAPHICFRAME:
                switch (shapeObjectBuilder.getGraphicframe().getObj().getType()) {
                    case TABLE:
                        return shapeObjectBuilder.getGraphicframeBuilder().getPropsBuilder().getTransformBuilder();
                    case CHART:
                        return shapeObjectBuilder.getGraphicframeBuilder().getObjBuilder().getChartBuilder().getPropsBuilder().getTransformBuilder();
                }
                break;

            case PICTURE:
                return shapeObjectBuilder.getPictureBuilder().getPropsBuilder().getTransformBuilder();

            case CONNECTOR:
                return shapeObjectBuilder.getConnectorBuilder().getPropsBuilder().getTransformBuilder();
        }
        return null;
    }

    /**
     * The caller must make sure a text body exists. getTextBody returns null for objects without
     * one, and the dereference then throws. hasValign returns false in that case.
     */
    @NotNull
    public static VerticalAlignType getValign(@NotNull ShapeObject currentShapeObject) {
        return getTextBody(currentShapeObject, new ArrayList<>(), null).getProps().getValign();
    }

    /**
     * Reads the shape branch directly; for a non-SHAPE object it is unset, so its default text
     * body has no autofit and this returns false.
     */
    public static boolean hasAutoFit(ShapeObject shapeObject) {
        if (shapeObject.getShape().getTextBody().getProps().hasAutoFit()) {
            return true;
        }
        return false;
    }

    /**
     * True only when a text body is found and its autofit has an explicit type, not just a
     * default.
     */
    public static boolean hasAutoFitType(ShapeObject shapeObject) {
        TextBody textBody = getTextBody(shapeObject, new ArrayList<>(), null);
        if (textBody != null && textBody.getProps().getAutoFit().hasType()) {
            return true;
        }
        return false;
    }

    /**
     * Uses the message getShapeProps, so graphic frames and combined objects always report false.
     */
    public static boolean hasTransform(@NotNull ShapeObject currentShapeObject) {
        Properties props = getShapeProps(currentShapeObject);
        return props != null && props.hasTransform();
    }

    /**
     * False both when there is no text body and when the body's props leave valign unset.
     */
    public static boolean hasValign(ShapeObject shapeObject) {
        TextBody textBody = getTextBody(shapeObject, new ArrayList<>(), null);
        if (textBody != null) {
            return textBody.getProps().hasValign();
        }
        return false;
    }

    /**
     * Builds a SHAPE with custom geometry type, position, size and id only; unlike makeShapeObject
     * it adds no theme reference, text body or path data.
     */
    public static ShapeObject.Builder makeCustomShapeObject(float left, float top, float width, float height, String shapeObjectId) {
        Properties.Builder propsBuilder = PropertiesProtos.Properties.newBuilder();
        Transform.Builder transformBuilder = Transform.newBuilder();
        Position.Builder position = PositionProtos.Position.newBuilder();
        position.setLeft(left);
        position.setTop(top);
        transformBuilder.setPos(position);
        Dimension.Builder dimensionBuilder = Dimension.newBuilder();
        dimensionBuilder.setHeight(height);
        dimensionBuilder.setWidth(width);
        transformBuilder.setDim(dimensionBuilder);
        propsBuilder.setTransform(transformBuilder);
        ShapeObject.Builder shapeObjectBuilder = ShapeObject.newBuilder();
        shapeObjectBuilder.setType(SHAPE);
        shapeObjectBuilder.getShapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(shapeObjectId);
        propsBuilder.getGeomBuilder().setType(ShapeGeometryType.CUSTOM);
        shapeObjectBuilder.getShapeBuilder().setProps(propsBuilder);
        return shapeObjectBuilder;
    }

    /**
     * Three linear stops at positions 0, 0.35 and 1 with tints 0.5, 0.37 and 0.15 and saturation
     * modifiers 3, 3 and 3.5. Each stop copies the input color. Under protobuf merge rules a tint
     * already on the color is replaced, and the saturation entry is appended to any the color
     * already has.
     */
    public static GradientFill makeGradientFillObject(ColorProtos.Color color) {
        // tweaks are merged into the color's own tweaks
        GradientFill gradientFill = GradientFillProtos.GradientFill.newBuilder()
                .setType(GradientFillType.LINEAR)
                .setRotate(0)
                .addStops(GradientFillProtos.GradientFill.Stop.newBuilder()
                        .setColor(ColorProtos.Color.newBuilder(color)
                                .mergeTweaks(ColorTweaksProtos.ColorTweaks.newBuilder()
                                        .setTint(0.5f).setHsl(HSLTweakProtos.HSLTweak.newBuilder()
                                                .addSaturation(TweakProtos.Tweak.newBuilder()
                                                        .setMode(MODIFY).setValue(3f)).build()).build())).setPosition(0f))
                .addStops(GradientFillProtos.GradientFill.Stop.newBuilder()
                        .setColor(ColorProtos.Color.newBuilder(color)
                                .mergeTweaks(ColorTweaksProtos.ColorTweaks.newBuilder()
                                        .setTint(0.37f).setHsl(HSLTweakProtos.HSLTweak.newBuilder()
                                                .addSaturation(TweakProtos.Tweak.newBuilder()
                                                        .setMode(MODIFY).setValue(3f)).build()).build())).setPosition(0.35f))
                .addStops(GradientFillProtos.GradientFill.Stop.newBuilder()
                        .setColor(ColorProtos.Color.newBuilder(color)
                                .mergeTweaks(ColorTweaksProtos.ColorTweaks.newBuilder()
                                        .setTint(0.15f).setHsl(HSLTweakProtos.HSLTweak.newBuilder()
                                                .addSaturation(TweakProtos.Tweak.newBuilder()
                                                        .setMode(MODIFY).setValue(3.5f)).build()).build())).setPosition(1f)).build();

        return gradientFill;
    }

    /**
     * Copies a group and replaces its whole non-visual props with a new random id, the silhouette
     * flag and a locked aspect ratio. Any earlier name, placeholder or locks on the group are
     * dropped.
     */
    public static ShapeObject.Builder makeGroupShapeObject(ShapeObject shapeObject) {
        ShapeObject.Builder shapeObjectBuilder = shapeObject.toBuilder();
        GroupShape.Builder groupshapeBuilder = shapeObjectBuilder.getGroupshapeBuilder();


        NonVisualGroupShapeProps.Builder nvoPropsBuilder = NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps.newBuilder();
        nvoPropsBuilder.getNvDPropsBuilder().setId(UUID.randomUUID().toString());
        NonVisualGroupShapeDrawingProps.Builder nvdPropsBuilder = NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps.newBuilder();
        nvdPropsBuilder.setSilhouette(true);
        nvdPropsBuilder.getLocksBuilder().setNoAspectChange(true);
        nvoPropsBuilder.setNvODProps(nvdPropsBuilder);
        groupshapeBuilder.setNvOProps(nvoPropsBuilder);

        // Each direct child gets a new id; the children of nested groups keep their ids.
        for (int i = 0; i < groupshapeBuilder.getShapesCount(); i++) {
            setShapeId(groupshapeBuilder.getShapesBuilder(i), UUID.randomUUID().toString());
        }

        return shapeObjectBuilder;
    }

    /**
     * Same as makeGroupShapeObject but without the silhouette flag. For a non-group input, only
     * the id is changed, through the shape branch.
     */
    public static ShapeObject.Builder makeNonSilhouetteGroupShapeObject(ShapeObject shapeObject) {
        ShapeObject.Builder shapeObjectBuilder = ShapeObject.newBuilder();
        shapeObjectBuilder.mergeFrom(shapeObject);
        GroupShape.Builder groupshapeBuilder = shapeObjectBuilder.getGroupshapeBuilder();

        // This branch replaces the group's non-visual props and gives each direct child a new id,
        // leaving deeper descendants unchanged.
        if (shapeObjectBuilder.getType() == ShapeNodeType.GROUPSHAPE) {
            NonVisualGroupShapeProps.Builder nvoPropsBuilder = NonVisualGroupShapePropsProtos.NonVisualGroupShapeProps.newBuilder();
            nvoPropsBuilder.getNvDPropsBuilder().setId(UUID.randomUUID().toString());
            NonVisualGroupShapeDrawingProps.Builder nvdPropsBuilder = NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps.newBuilder();
            nvdPropsBuilder.getLocksBuilder().setNoAspectChange(true);
            nvoPropsBuilder.setNvODProps(nvdPropsBuilder);
            groupshapeBuilder.setNvOProps(nvoPropsBuilder);

            for (int i = 0; i < groupshapeBuilder.getShapesCount(); i++) {
                setShapeId(groupshapeBuilder.getShapesBuilder(i), UUID.randomUUID().toString());
            }
        } else {
            shapeObjectBuilder.getShapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(UUID.randomUUID().toString());

        }

        return shapeObjectBuilder;
    }

    /**
     * Builds a preset-geometry object at the given position and size. Presets numbered 161 to 169
     * become a CONNECTOR with markers from getConnectorStroke; all others become a SHAPE with
     * centered text. For example, number 167 yields a connector with both end markers, while
     * number 170 or higher yields a shape.
     */
    public static ShapeObject.Builder makeShapeObject(float left, float top, float width, float height, String shapeObjectId, PresetShapeGeometry presetShapeGeometry) {
        ShapeObject.Builder shapeObjectBuilder = ShapeObject.newBuilder();
        Properties.Builder propsBuilder = PropertiesProtos.Properties.newBuilder();
        Transform.Builder transformBuilder = Transform.newBuilder();
        Position.Builder position = PositionProtos.Position.newBuilder();
        position.setLeft(left);
        position.setTop(top);
        transformBuilder.setPos(position);
        Dimension.Builder dimensionBuilder = Dimension.newBuilder();
        dimensionBuilder.setHeight(height);
        dimensionBuilder.setWidth(width);
        transformBuilder.setDim(dimensionBuilder);
        propsBuilder.setTransform(transformBuilder);
        // set geometry
        ShapeGeometry.Builder geom = ShapeGeometry.newBuilder();
        Preset.Builder preset = PresetProtos.Preset.newBuilder();
        preset.setType(presetShapeGeometry);
        geom.setPreset(preset);
        geom.setType(ShapeGeometryType.PRESET);
        propsBuilder.setGeom(geom);

        // Both bounds are exclusive, so 160 and 170 fall through to the shape path.
        if (presetShapeGeometry.getNumber() > 160 && presetShapeGeometry.getNumber() < 170) {


            // stroke builder
            Stroke.Builder otherStroke = propsBuilder.getStrokeBuilder();
            ShapeObjectUtil.getConnectorStroke(presetShapeGeometry.getNumber(), otherStroke);
            propsBuilder.setStroke(otherStroke);


            // The type is set together with the branch it names, so readers that switch on type
            // find the connector data.
            shapeObjectBuilder.setConnector(ShapeObjectUtil.getConnector(propsBuilder, shapeObjectId));
            shapeObjectBuilder.setType(CONNECTOR);
            return shapeObjectBuilder;
        }

        shapeObjectBuilder.setShape(getShape(propsBuilder, shapeObjectId));
        shapeObjectBuilder.setType(SHAPE);

        // Requires the paragraph that getShape always adds; getParasBuilder(0) would throw on an
        // empty list.
        shapeObjectBuilder.getShapeBuilder().getTextBodyBuilder().getPropsBuilder().setValign(VerticalAlignType.MIDDLE);
        shapeObjectBuilder.getShapeBuilder().getTextBodyBuilder().getParasBuilder(0).getStyleBuilder().setHalign(HorizontalAlignType.CENTER);
        // An explicit NONE autofit is stored, so hasAutoFitType is true and getAutoFitType returns
        // NONE for new shapes.
        shapeObjectBuilder.getShapeBuilder().getTextBodyBuilder().getPropsBuilder().setAutoFit(AutoFit.newBuilder()
                .setType(AutoFitType.NONE).build());

        return shapeObjectBuilder;
    }

    /**
     * Copies a text shape with a new random id. When the shape has props but no fill, an explicit
     * NONE fill is added. An existing fill is kept.
     */
    public static ShapeObject.Builder makeTextShapeObject(ShapeObject shapeObject) {
        ShapeObject.Builder shapeObjectBuilder = ShapeObject.newBuilder();
        shapeObjectBuilder.mergeFrom(shapeObject);
        shapeObjectBuilder.getShapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(UUID.randomUUID().toString());
        if (shapeObjectBuilder.hasShape() && shapeObjectBuilder.getShape().hasProps() && !shapeObjectBuilder.getShape().getProps().hasFill()) {
            FillProtos.Fill.Builder fillBuilder = FillProtos.Fill.newBuilder();
            fillBuilder.setType(FillType.NONE);
            shapeObjectBuilder.getShapeBuilder().getPropsBuilder().setFill(fillBuilder.build());
        }
        return shapeObjectBuilder;
    }

    /**
     * Writes the id on the branch the type names; COMBINEDOBJECT and other types are left
     * unchanged without error.
     */
    public static void setShapeId(ShapeObject.Builder shapeObjectBuilder, String id) {
        switch (shapeObjectBuilder.getType()) {
            case SHAPE:
                shapeObjectBuilder.getShapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(id);
                break;

            case GROUPSHAPE:
                shapeObjectBuilder.getGroupshapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(id);
                break;

            case GRAPHICFRAME:
                shapeObjectBuilder.getGraphicframeBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(id);
                break;

            case PICTURE:
                shapeObjectBuilder.getPictureBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(id);
                break;

            case CONNECTOR:
                shapeObjectBuilder.getConnectorBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(id);
                break;
        }
    }

    /**
     * Replaces the whole props message for SHAPE, GROUPSHAPE, PICTURE and CONNECTOR; graphic
     * frames and combined objects are left unchanged.
     */
    public static void setShapeProps(ShapeObject.Builder shapeObjectBuilder, Properties properties) {
        switch (shapeObjectBuilder.getType()) {
            case SHAPE:
                shapeObjectBuilder.getShapeBuilder().setProps(properties);
                break;

            case GROUPSHAPE:
                shapeObjectBuilder.getGroupshapeBuilder().setProps(properties);
                break;

            case PICTURE:
                shapeObjectBuilder.getPictureBuilder().setProps(properties);
                break;

            case CONNECTOR:
                shapeObjectBuilder.getConnectorBuilder().setProps(properties);
                break;
        }
    }

    /**
     * Finds a leaf inside a group by id. Groups that do not contain the id throw.
     */
    public static ShapeObject getInnerShapeObject(ShapeObject currentShapeObject, String shapeId) throws Exception {
        // Table frames and every non-group type throw as well, each with its own message, so
        // callers need to catch Exception for any input.
        switch (currentShapeObject.getType()) {
            case GROUPSHAPE:
                List<Integer> indexes = getInnerIndexOfSingleChild(currentShapeObject, shapeId);
                if (indexes == null) {
                    throw new Exception("inner shape doesn't exist for id " + shapeId);
                }
                // The path from the id search always ends at a non-group, so following it returns
                // the leaf itself.
                return getInnerShapeObject(indexes, currentShapeObject);
            case GRAPHICFRAME:
                throw new Exception("inner shape Object of table not supported yet");
            default:
                throw new Exception("inner shape doesn't exist for shapeObject of type " + currentShapeObject.getType());
        }
    }

    /**
     * Starts the search with an empty path. Returns a new mutable list, or null when no leaf
     * inside has the id.
     */
    public static List<Integer> getInnerIndexOfSingleChild(ShapeObject currentShapeObject, String currentInnerShapeId) {
        return getInnerIndexOfSingleChild(currentShapeObject, currentInnerShapeId, new ArrayList<>());
    }

    /**
     * A non-group root yields one empty path; a group yields one path per leaf in depth-first
     * order.
     */
    public static List<List<Integer>> getAllInnerShapeIndices(ShapeObject currentShapeObject) {
        List<Integer> currentIndex = new ArrayList<>();
        List<List<Integer>> allIndex = new ArrayList<>();
        getAllInnerShapeIndices(currentShapeObject, allIndex, currentIndex);
        return allIndex;
    }

    /**
     * Reads the message views of the builder's branches, so the id reflects edits made so far.
     * Types outside the five handled ones give null.
     */
    public static String getShapeId(ShapeObject.Builder shapeObjectBuilder) {
        String id = null;
        switch (shapeObjectBuilder.getType()) {
            case SHAPE:
                id = shapeObjectBuilder.getShape().getNvOProps().getNvDProps().getId();
                break;

            case GROUPSHAPE:
                id = shapeObjectBuilder.getGroupshape().getNvOProps().getNvDProps().getId();
                break;

            case GRAPHICFRAME:
                id = shapeObjectBuilder.getGraphicframe().getNvOProps().getNvDProps().getId();
                break;

            case PICTURE:
                id = shapeObjectBuilder.getPicture().getNvOProps().getNvDProps().getId();
                break;

            case CONNECTOR:
                id = shapeObjectBuilder.getConnector().getNvOProps().getNvDProps().getId();
                break;
        }

        return id;
    }

    /**
     * Returns live nested builders, so setting a field on the result changes shapeObjectBuilder.
     * Unhandled types give null.
     */
    public static NonVisualDrawingProps.Builder getShapeNvDProps(ShapeObject.Builder shapeObjectBuilder) {
        switch (shapeObjectBuilder.getType()) {
            case SHAPE:
                return shapeObjectBuilder.getShapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder();

            case GROUPSHAPE:
                return shapeObjectBuilder.getGroupshapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder();

            case GRAPHICFRAME:
                return shapeObjectBuilder.getGraphicframeBuilder().getNvOPropsBuilder().getNvDPropsBuilder();

            case PICTURE:
                return shapeObjectBuilder.getPictureBuilder().getNvOPropsBuilder().getNvDPropsBuilder();

            case CONNECTOR:
                return shapeObjectBuilder.getConnectorBuilder().getNvOPropsBuilder().getNvDPropsBuilder();
        }
        return null;
    }

    /**
     * positionX selects the table row and positionY the cell in it. A group with an empty path
     * falls into the frame case; its unset frame has no object, so it returns null. An inner
     * object reached through a path is resolved with the cell-based overload and no cell, so
     * tables nested in groups give null. Row or cell indices out of range throw.
     */
    public static TextBody getTextBody(ShapeObject shapeObject, List<Integer> index, int positionX, int positionY) {
        switch (shapeObject.getType()) {
            case SHAPE:
                if (shapeObject.getShape().hasTextBody()) {
                    return shapeObject.getShape().getTextBody();
                }
                break;

            case GROUPSHAPE:
                if (!index.isEmpty()) {
                    return getTextBody(getInnerShapeObject(index, shapeObject), new ArrayList<>(), null);
                }
            case GRAPHICFRAME:
                if (shapeObject.getGraphicframe().hasObj() && shapeObject.getGraphicframe().getObj().hasTable()) {
                    return shapeObject.getGraphicframe().getObj().getTable().getRow(positionX).getCell(positionY).getTextBody();
                }
                break;
        }
        return null;
    }

    /**
     * Null input gives null. Only SHAPE, GROUPSHAPE, PICTURE and CONNECTOR are handled; graphic
     * frames and combined objects give null, unlike the builder overload.
     */
    public static Properties getShapeProps(ShapeObject shapeObject) {
        if (shapeObject == null) {
            return null;
        }
        switch (shapeObject.getType()) {

            case SHAPE:
                return shapeObject.getShape().getProps();

            case GROUPSHAPE:
                return shapeObject.getGroupshape().getProps();

            case PICTURE:
                return shapeObject.getPicture().getProps();

            case CONNECTOR:
                return shapeObject.getConnector().getProps();
        }
        return null;
    }

}
