/*
 * Loads preset shape definitions from the Java-serialized asset "preset_proto" into a static map
 * keyed by shape name, which PathUtil.getPathInfo reads for default modifiers. populateData must
 * run before those lookups. setPresetMap swaps the whole map, for tests.
 */
package com.zoho.shapes.util;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.VisibleForTesting;

import com.zoho.shapes.build.PresetShapeProtos;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;

public class PresetShapeCreator {
    /**
     * The map is shared static state with no synchronization. populateData adds to it, and a
     * repeated load replaces entries that have the same name.
     */
    private static HashMap<String, PresetShapeProtos.PresetShape> presetShapes = new HashMap<>();

    public static HashMap<String, PresetShapeProtos.PresetShape> getPresetShapesMap(){
        return presetShapes ;
    }

    public static void populateData(Context context){
        ObjectInputStream input = null;
        InputStream is = null;
        try {
            AssetManager am = context.getAssets();
            is = am.open("preset_proto");
            input = new ObjectInputStream(is);

            // Reads a fixed count of 202 objects. If the stream ends sooner, or an object cannot
            // be read, the exception is printed and the shapes already read stay in the map.
            for(int i =0; i < 202;i++){
                PresetShapeProtos.PresetShape presetShape = (PresetShapeProtos.PresetShape) input.readObject();
                presetShapes.put(""+ presetShape.getName() , presetShape);
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {

                // The ObjectInputStream is closed before the asset stream it wraps, and a failure
                // in either close is only printed.
                if(input!=null){
                    input.close();
                }
                if(is!=null){
                    is.close();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @VisibleForTesting
    public static void setPresetMap(HashMap<String, PresetShapeProtos.PresetShape> map){
        // Replaces the shared map by reference, so later changes to the passed map show through
        // getPresetShapesMap.
        presetShapes = map;
    }


}
