/*
 * Hosts the shape views of one slide, identified by currentSlideID, and wires touch and zoom
 * callbacks into every shape added through addView or addInnerView. Wiring walks the view tree:
 * groups pass their outermost id down to their members, and frames get their own listener before
 * their children get theirs. Lookups go the same way. getShapeInformation searches top-level
 * children and can descend through frames, groups and tables; getParentShapeId maps a table cell
 * to its table; getSetOfShapeIdInGroupShape flattens a group into leaf ids. removeFocus and
 * resetEmbedVariables apply state resets across the children.
 */
package com.zoho.shapes.editor.container

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.ShapeTouchListener
import com.zoho.shapes.editor.perceiver.ShapeEventListener
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.FrameView
import com.zoho.shapes.view.GroupShapeView
import com.zoho.shapes.view.ShapeView
import com.zoho.shapes.view.TableView

class EditorContainer(
    context: Context,
    private val shapeEventListener: ShapeEventListener,
    private val iTalkToZoomView: ITalkToZoomView,
    val currentSlideID: String
) :
    FrameLayout(context) {

    init {
        // With clipping off, children and their descendants can draw outside the container's
        // bounds instead of being cut at its edge.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Result of an id lookup; both fields are null when nothing matched, and parentShapeView is
     * the outermost enclosing frame, or null for a shape not inside one.
     */
    class ShapeInformation(internal val shapeView: BaseShapeView?, internal val parentShapeView: BaseShapeView?)

    /**
     * A group gets no listener itself; each member gets one carrying the outermost group's id,
     * because parentShapeId ?: shapeId keeps the first id. For group G holding group H holding
     * shape S, S's listener receives G. A frame gets a listener with the incoming parent id, but
     * its children are wired with no parent id.
     */
    private fun addShapeTouchListener(baseShapeView: BaseShapeView, parentShapeId: String? = null) {
        if (baseShapeView is GroupShapeView) {
            val capsuleView: ViewGroup = baseShapeView.getCapsuleView()
            val groupShapeId = parentShapeId?: baseShapeView.shapeId
            for (i in 0 until capsuleView.childCount) {
                // Every member is cast to BaseShapeView, so a non-shape child inside a group
                // throws ClassCastException.
                val childAt = capsuleView.getChildAt(i) as BaseShapeView
                addShapeTouchListener(childAt, groupShapeId)
            }
        } else if (baseShapeView is FrameView) {
            baseShapeView.setShapeTouchListener(ShapeTouchListener(baseShapeView, parentShapeId, shapeEventListener, currentSlideID))
            baseShapeView.setITalkToZoomViewListener(iTalkToZoomView)
            for (i in 0 until baseShapeView.childCount) {
                val childAt = baseShapeView!!.getChildAt(i) as BaseShapeView
                addShapeTouchListener(childAt)
            }
        } else {
            baseShapeView.setShapeTouchListener(ShapeTouchListener(baseShapeView, parentShapeId, shapeEventListener, currentSlideID))
            baseShapeView.setITalkToZoomViewListener(iTalkToZoomView)
        }
    }

    /**
     * Depth-first search that returns the first view whose id matches. A frame becomes the
     * reported parent only when no outer frame is set, while groups and tables pass the current
     * parent through unchanged. With findInHierarchy false only the given list is checked.
     */
    private fun getShapesByID(
        shapes: ArrayList<View>, shapeID: String, findInHierarchy: Boolean, parentShapeView: BaseShapeView? = null
    ): ShapeInformation {
        for (view in shapes) {
            if (view is BaseShapeView) {
                if (view.shapeId == shapeID) {
                    return ShapeInformation(view, parentShapeView)
                } else if (findInHierarchy) {
                    if (view is FrameView) {
                        val list = ArrayList<View>()
                        for (i in 0 until (view as ViewGroup).childCount) {
                            list.add(view.getChildAt(i))
                        }
                        // The outermost frame is reported as the parent of shapes nested inside it
                        val shapeInfo = getShapesByID(list, shapeID, findInHierarchy, parentShapeView ?: view)
                        if (shapeInfo.shapeView != null) {
                            return shapeInfo
                        }
                    } else if (view is GroupShapeView) {
                        val list = ArrayList<View>()
                        val capsuleView = view.getCapsuleView()
                        for (i in 0..capsuleView.childCount) {
                            list.add(capsuleView.getChildAt(i))
                        }
                        val shapeInfo = getShapesByID(list, shapeID, findInHierarchy, parentShapeView)
                        if (shapeInfo.shapeView != null) {
                            return shapeInfo
                        }
                    } else if (view is TableView) {
                        val list = ArrayList<View>()
                        // Table children are read from index 1, so the child at index 0 is never
                        // matched or searched.
                        for (i in 1 until view.childCount) {
                            list.add(view.getChildAt(i))
                        }
                        val shapeInfo = getShapesByID(list, shapeID, findInHierarchy, parentShapeView)
                        if (shapeInfo.shapeView != null) {
                            return shapeInfo
                        }
                    }
                }
            }
        }
        return ShapeInformation(null,null)
    }

    /**
     * Does nothing unless the parent is a FrameView that is not a GroupShapeView.
     */
    internal fun addInnerView(innerShapeView: BaseShapeView, innerShapeIndex: Int, parentShapeView: BaseShapeView) {
        if (parentShapeView !is GroupShapeView && parentShapeView is FrameView) {
            addShapeTouchListener(innerShapeView)
            // addShapeTouchListener does not set the zoom listener on a group itself, so this call
            // ensures the inserted view has it either way.
            innerShapeView.setITalkToZoomViewListener(iTalkToZoomView)
            parentShapeView.insertInnerShape(innerShapeView, innerShapeIndex)
        }
    }

    internal fun addNewShapeTouchListener(groupShapeView: GroupShapeView) {
        addShapeTouchListener(groupShapeView)
    }

    override fun addView(child: View, index: Int) {
        // Listeners are attached before the view joins the hierarchy; a child that is not a
        // BaseShapeView throws ClassCastException here.
        addShapeTouchListener(child as BaseShapeView)
        super.addView(child, index)
    }

    /**
     * Only top-level tables are checked, and cells are read from index 1. A shape that is not a
     * cell of such a table, including one inside a frame or group, yields null.
     */
    fun getParentShapeId(selectedShapeID: String): String? {
        val shapesList = ArrayList<View>()
        for (index in 0..childCount) {
            shapesList.add(getChildAt(index))
        }
        for (shape in shapesList) {
            if (shape is TableView) {
                for (index1 in 1 until shape.childCount) {
                    val cellShape = shape.getChildAt(index1) as BaseShapeView
                    if (cellShape.shapeId == selectedShapeID) {
                        return shape.shapeId
                    }
                }
            }
        }
        return null
    }

    internal fun getSetOfShapeIdInGroupShape(groupShapeView:GroupShapeView):Set<String>{
        val groupedShapeIdSet:MutableSet<String> = mutableSetOf()
        // A group's first child is treated as the ViewGroup that holds its members.
        val groupShapeRootViewGroup =groupShapeView.getChildAt(0) as ViewGroup
        for (index in 0 until  groupShapeRootViewGroup.childCount){
            val shapeView = groupShapeRootViewGroup.getChildAt(index) as BaseShapeView
            // Nested groups are flattened, so their own ids never enter the set, only the ids of
            // their non-group members; a frame adds only its own id.
            if(shapeView is GroupShapeView){
                groupedShapeIdSet.addAll(getSetOfShapeIdInGroupShape(shapeView))
            } else{
               val shapeId = shapeView.shapeId
                groupedShapeIdSet.add(shapeId)
            }
        }
        return groupedShapeIdSet
    }

    internal fun getShapeInformation(shapeID: String, findInHierarchy: Boolean): ShapeInformation {
        val list = ArrayList<View>()
        for (index in 0..childCount) {
            list.add(getChildAt(index))
        }
        return getShapesByID(list, shapeID, findInHierarchy)
    }

    fun removeFocus() {
        // The zoom view is told about lost text focus only when focus sits somewhere in this
        // container's subtree; the children are asked to drop focus either way.
        if (hasFocus()) {
            iTalkToZoomView.onShapeRemoveTextFocus()
        }
        (0 until childCount).filter {
            getChildAt(it) is BaseShapeView
        }.map {
            getChildAt(it) as BaseShapeView
        }.forEach {
            it.removeFocus()
        }

    }

    fun resetEmbedVariables(shapeIds: Set<String>) {
        val rootShapes = (0 until childCount).map { getChildAt(it) }
        val listOfShapes = ArrayList<View>()
        for (shapes in rootShapes) {
            // Frames are expanded through getAllInnerShapes, while any other shape is taken as it
            // is, without looking inside it.
            val innerShapes = when (shapes) {
                is FrameView -> shapes.getAllInnerShapes()
                is BaseShapeView -> listOf(shapes)
                else -> emptyList()
            }
            listOfShapes.addAll(innerShapes)
        }
        // Only ShapeView instances whose ids are in shapeIds are reset; ids with no matching view
        // are ignored.
        val queriedShapes = listOfShapes.filterIsInstance<ShapeView>().filter { shapeIds.contains(it.shapeId) }
        queriedShapes.forEach {
            it.resetEmbedVariables()
        }
    }

}
