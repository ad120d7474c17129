/*
 * Shows a shape tool panel: onCreateView inflates the view binding, onViewCreated routes clicks on
 * six shape views to this fragment's onClick, and onDestroyView drops the binding. Each click
 * tries to load a class by name through reflection and logs any exception instead of letting it
 * escape. A shape-tool listener can be stored through the setter or the public property.
 */
package com.zoho.notebook.handdraw

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zoho.notebook.databinding.BrushShapeToolLayoutBinding
import com.zoho.notebook.fragments.BaseFragment

class BrushShapeToolFragment : BaseFragment(), View.OnClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every access goes through
     * safe calls.
     */
    private var binding: BrushShapeToolLayoutBinding? = null
    private var iAppsEditableLayout: ViewGroup? = null
    var sketchShapeToolsOnClickListener: SketchShapeToolsOnClickListener? = null

    override fun onClick(v: View?) {
        // Compares presetType with each constant's toString and returns the first match, or null
        // when the class is not an enum or nothing matches.
        fun getPresetShapeEnum(presetShapeGeometryClass: Class<*>, presetType: String): Any? {
            // Iterate over the enum constants of the presetShapeGeometryClass
            val enumConstants = presetShapeGeometryClass.enumConstants ?: return null
            // Loop through all the enum constants to find the one that matches presetType
            return enumConstants.find { it.toString() == presetType }
        }

        // Class.forName throws when no class of that name can be loaded; the catch logs the
        // message under the DynamicFeature tag.
        try {
            // Dynamically access the PresetShapeGeometry class
            Class.forName("Show.Fields.GeometryField\$PresetShapeGeometry")
        } catch (e: Exception) {
            // Handle any exceptions (if the class is not found or cannot be accessed)
            Log.e("DynamicFeature", "Error accessing PresetShapeGeometry: ${e.message}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BrushShapeToolLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.llSquare?.setOnClickListener(this)
        binding?.llCircle?.setOnClickListener(this)
        binding?.llArrow?.setOnClickListener(this)
        binding?.llCallout?.setOnClickListener(this)
        binding?.llLine?.setOnClickListener(this)
        binding?.llTriangle?.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here lets the destroyed view hierarchy be released while the fragment instance
        // itself may still live on.
        binding = null
    }

    /**
     * Has the same effect as assigning the public property directly.
     */
    fun setShapeToolsOnClickListener(sketchShapeToolsOnClickListener: SketchShapeToolsOnClickListener){
        this.sketchShapeToolsOnClickListener = sketchShapeToolsOnClickListener
    }
}
