package com.zoho.shapes

import android.view.ViewGroup
import com.zoho.shapes.ShapeApiImpl.SlideType
import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.shapes.editor.EditorEventListener
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.iapps.IAppsEventListenerImpl
import com.zoho.shapes.view.BaseShapeView

/**
 * Entry point for building shape views and slide layouts from ShapeObject data.
 */
interface ShapeApi {

	/**********
	 * @param shapeObject - shape object
	 * @param isLayoutShape - builder property
	 * @return ShapeView
	 * NOTE: When using this method, measuredWidth and measure will be zero when layout parameters are not given.
	 * Thus getKeys method of adjust text will not work. To work, give proper layoutParams to the returned view.
	 ********/
	
	fun getShapeView(
			shapeObject: ShapeObject,
			networkRequestCallback: NetworkRequestCallback? = null,
		    slideType: ShapeApiImpl.SlideType = ShapeApiImpl.SlideType.SLIDESHOW,
			isLayoutShape: Boolean,
			shapeClickEvent: ShapeClickEvent? = null
	): BaseShapeView
	
	
	/**********
	 * @param shapeObject - shape object
	 * @return ShapeView
	 * NOTE: When using this method, measuredWidth and measure will be zero when layout parameters are not given.
	 * Thus getKeys method of adjust text will not work. To work, give proper layoutParams to the returned view.
	 ********/
	
	fun getShapeView(
			shapeObject: ShapeObject,
			networkRequestCallback: NetworkRequestCallback? = null,
			slideType: ShapeApiImpl.SlideType = SlideType.SLIDESHOW,
			shapeClickEvent: ShapeClickEvent? = null
	): BaseShapeView
	
	/**********
	 * @param shapeObjectList - shape object list
	 * @param slideType - slideshow - you can do all action on layout views. No animations
	 * 						 editor - every layout view needs to have onclick action listener on it. getLayoutInfo() and
	 * 						 getSelectedShapeInfo() must be supported. cover and presenter mode is under the categorey of editor
	 * @param slideWidth - width of the layout view. For WYSIWYG, choose the exact slide width
	 * @param slideHeight - height of the layout view. For WYSIWYG, choose the exact slide height
	 * @return Layout View
	 ********/
	
	fun getEditableLayout(
			shapeObjectList: List<ShapeObject>,
			editorEventListener: EditorEventListener,
			talkToAndroid: ITalkToZoomView,
			networkRequestCallback: NetworkRequestCallback? = null,
			slideType: ShapeApiImpl.SlideType = ShapeApiImpl.SlideType.SLIDESHOW,
			slideWidth: Int,
			slideHeight: Int,
			onNextOrOnPrevious: SlideState,
			isCurrentSlide: Boolean
	): ViewGroup
	
	/**
	 * Same as the other getEditableLayout, with isLayoutShape added for shapes taken from the
	 * slide layout.
	 */
	fun getEditableLayout(
			shapeObjectList: List<ShapeObject>,
			editorEventListener: EditorEventListener,
			talkToAndroid: ITalkToZoomView,
			networkRequestCallback: NetworkRequestCallback? = null,
			slideType: ShapeApiImpl.SlideType = ShapeApiImpl.SlideType.SLIDESHOW,
			slideWidth: Int,
			slideHeight: Int,
			onNextOrOnPrevious: SlideState,
			isCurrentSlide: Boolean,
			isLayoutShape: Boolean
	): ViewGroup
	
	/**********
	 * @param networkRequestCallback - ImageFill - if any shape is Picture or image, developer is expected to give network layer
	 * @return Layout View
	 ********/
	
	fun getImmutableLayout(
			shapeObjectList: List<ShapeObject>,
			networkRequestCallback: NetworkRequestCallback? = null,
			slideType: SlideType = SlideType.SLIDESHOW,
			shapeClickEvent: ShapeClickEvent? = null
	): ViewGroup
	
	/**********
	 * @param shapeObjectList - shape object list
	 * @param networkRequestCallback - ImageFill - if any shape is Picture or image, developer is expected to give network layer
	 * @param slideType - slideshow - you can do all action on layout views. No animations
	 * editor - every layout view needs to have onclick action listener on it. getLayoutInfo() and
	 * getSelectedShapeInfo() must be supported. cover and presenter mode is under the categorey of editor
	 * @return EtchedArea View
	 ********/
	
	
	fun getEtchedLayout(
			shapeObjectList: List<ShapeObject>,
			networkRequestCallback: NetworkRequestCallback? = null,
			slideType: SlideType = SlideType.SLIDESHOW,
			shapeClickEvent: ShapeClickEvent? = null
	): EtchedArea
	
	/***************
	 * @param layoutWidth - slide container width
	 * @param layoutHeight - slide container height
	 * @return ViewGroup
	 *
	 */
	fun getInfiniteEditableLayout(
			editorEventListener: EditorEventListener,
			talkToAndroid: ITalkToZoomView,
			onNextOrOnPrevious: SlideState,
			isCurrentSlide: Boolean,
			layoutWidth: Int,
			layoutHeight: Int
	): ViewGroup
	
	/**
	 * Scale factor shared by the layouts this API builds.
	 */
	var scale:Float
	
	/**
	 * Builds an editable layout for iApps content; events go to iAppsEventListener rather than an
	 * EditorEventListener.
	 */
	fun getIAppsEditableLayout(shapeObjectList: List<ShapeObject>,
							   networkRequestCallback: NetworkRequestCallback? = null,
							   iAppsEventListener: IAppsEventListenerImpl,
							   slideWidth: Int,
							   slideHeight: Int
	): ViewGroup

	/**
	 * Builds an editable layout with the same parameters as getEditableLayout, kept as its own
	 * entry point for whiteboard slides.
	 */
	fun getWBEditableLayout(
			shapeObjectList: List<ShapeObject>,
			editorEventListener: EditorEventListener,
			talkToAndroid: ITalkToZoomView,
			networkRequestCallback: NetworkRequestCallback? = null,
			slideType: SlideType = SlideType.SLIDESHOW,
			slideWidth: Int,
			slideHeight: Int,
			onNextOrOnPrevious: SlideState,
			isCurrentSlide: Boolean
	): ViewGroup
	
}
