/*
 * Lists every shape the recognizer and fitters can report. Declaration order matters, because
 * ShapeRecognition selects the six arrow kinds by ordinals 7 to 12.
 */
package com.library.shaperecognition

enum class Shapes {
    Line,
    Arc,
    Ellipse,
    Circle,
    Triangle,
    Square,
    Rectangle,
    LineArrowHeadLast,
    LineArrowHeadFirst,
    LineArrowHeadDouble,
    ArcArrowHeadLast,
    ArcArrowHeadFirst,
    ArcArrowHeadDouble,
    FreeForm,
    StarCrissCross,
    StarOutlined,
    Pentagon,
    Hexagon,
    Heart,
    Cloud,
    Semicircle,
    Parallelogram,
    Rhombus
}
