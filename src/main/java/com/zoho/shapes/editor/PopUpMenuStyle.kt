package com.zoho.shapes.editor

/**
 * Styles for PopUp Menu Items
 */
sealed class PopUpMenuStyle {
    /**
     * Represents Normal Shape on Slide
     */
    object ShapePopUp : PopUpMenuStyle()

    /**
     * Represents Image on slide.
     */
    object ImagePopUp : PopUpMenuStyle()

    /**
     * Represents Text in a shape.
     */
    object TextPopUp : PopUpMenuStyle()

    /**
     * Represents View visible on No selection of slide.
     */
    object SlidePopUp : PopUpMenuStyle()

    /**
     * Reprsents Chart on the slide
     */
    object ChartPopUp : PopUpMenuStyle()

    /**
     * Represents RemoteBoard Shape
     */
    object RbShapePopUp : PopUpMenuStyle()

    /**
     * Represents RemoteBoard
     */
    object RbBoardPopUp : PopUpMenuStyle()

    /**
     * Represents Shape on Whiteboard
     */
    object WbShapePopUp : PopUpMenuStyle()

    /**
     * Represents Slide on Whiteboard
     */
    object WbSlidePopUp : PopUpMenuStyle()

    /**
     * Represents Thumbnail Style
     */
    object ThumbnailPopUp : PopUpMenuStyle()

    /**
     * Represents Table Cell Style
     */
    object TableCellPopUp : PopUpMenuStyle()

    /**
     * Represents shape inner another shape style
     */
    object InnerShapePopUp : PopUpMenuStyle()

    /**
     * Represents Table style
     */
    object TablePopUp : PopUpMenuStyle()


}
