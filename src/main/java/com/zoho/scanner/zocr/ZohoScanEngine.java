package com.zoho.scanner.zocr;

import android.content.Context;
import android.util.Log;

import com.zoho.scanner.listeners.RecognizerContentListener;
import com.zoho.scanner.listeners.RecognizerInitListener;
import com.zoho.scanner.listeners.ZLogListener;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ZohoScanEngine {
    /**
     * Volatile so the double-checked locking in createInstance never hands another thread a partly
     * built engine.
     */
    private  static volatile ZohoScanEngine _instance;

    private  final String scanEngineTag = "ScanTracker";

    private HashMap<String,RecognizerContentListener> subscriberInstance;
    private static final Object _instanceLock = new Object();

    private RecognizerInitListener initListener;
    private ZLogListener zLogListener;

    public static String ocrApiKey;
    public static String bcrApiKey;

    /**
     * <p>initializes the required variables and registers the default module names</p>
     * @param context application's context.
     */
    private ZohoScanEngine(Context context, @Nullable String bcrKey, @Nullable String ocrKey) {
        // The keys are static and set only here, so they hold whatever the first createInstance
        // call passed, possibly null.
        ocrApiKey = ocrKey;
        bcrApiKey = bcrKey;
        initSubscriber();
        initValues(context);
    }

    /**
     * used to start the ZohoScanEngine
     * @param bcrApiKey is used to init BCR
     * @param ocrApiKey is used to init OCR
     * @param context is application's context
     * @return instance of the new ZohoScanEngine
     */
    public static ZohoScanEngine createInstance(Context context, @Nullable String bcrApiKey, @Nullable String ocrApiKey){
        if(null == _instance){
            synchronized (_instanceLock){
                if(null == _instance){
                    // Only the first call builds the engine; later calls return that instance and
                    // ignore their context and keys.
                    _instance = new ZohoScanEngine(context, bcrApiKey, ocrApiKey);
                }
            }
        }
        return _instance;
    }

    /**
     * <p>starts the initialisation process with default module</p>
     * @param context application's context.
     */
    private void startEngine(Context context) {
        // Every registered class is built again, so an instance made earlier is replaced. Putting
        // an existing key only changes its value, which HashMap allows during iteration.
        for (Map.Entry<String, RecognizerContentListener> subscriber : subscriberInstance.entrySet()) {
            try {
                // A module absent from the classpath throws here; the error is logged and its
                // entry stays null, so getRecognizerInstance returns null for it.
                Class<?> moduleClass = Class.forName(subscriber.getKey());
                Constructor<?> constructor = moduleClass.getDeclaredConstructor(Context.class);
                // Lets the receiver keep a non-public constructor taking a Context.
                constructor.setAccessible(true);
                RecognizerContentListener recognizerInstance = (RecognizerContentListener) constructor.newInstance(context);
                subscriberInstance.put(subscriber.getKey(), recognizerInstance);
            } catch (Exception e) {
                com.zoho.scanner.utils.Log.w(scanEngineTag, android.util.Log.getStackTraceString(e));
            }
        }
    }

    /**
     * <p>stores the log listener</p>
     * @param context application's context.
     * @param zRecognizerInitListener to give the LogListener to operate
     */
    public void startLogEngine(Context context, @NotNull ZLogListener zRecognizerInitListener) {
        zLogListener = zRecognizerInitListener;
    }

    /**
     * <p>starts the initialisation process with default module</p>
     * @param context application's context.
     */
    public void startEngine(Context context, @NotNull RecognizerInitListener zRecognizerInitListener) {
        // One listener is shared by all modules; the last caller of any start method receives the
        // callbacks.
        initListener = zRecognizerInitListener;
        startEngine(context);
    }

    /**
     * <p>process the module request and starts necessary initialisation process</p>
     * @param context application's context.
     * @param zRecognizerInitListener listener after initialise
     * @param module class name of the module that needs to be initialised.
     */
    public void startModuleEngine(Context context, String module, @NotNull RecognizerInitListener zRecognizerInitListener) {
        try {
            // The listener is replaced before loading, so it changes even when loading the module
            // fails.
            initListener = zRecognizerInitListener;
            Class<?> moduleClass = Class.forName(module);
            Constructor<?> constructor = moduleClass.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            RecognizerContentListener recognizerInstance = (RecognizerContentListener) constructor.newInstance(context);
            // Replaces any earlier instance for this name. On failure the earlier value, or no
            // entry, is kept.
            subscriberInstance.put(module, recognizerInstance);
        } catch (Exception e) {
            com.zoho.scanner.utils.Log.w(scanEngineTag, android.util.Log.getStackTraceString(e));
        }
    }

    /**
     * <p>initializes the required variables</p>
     */
    private void initSubscriber() {
        subscriberInstance = new HashMap<>();
        storeSubscriberInstance( "com.zoho.scanner.barcode.receiver.ZBarcodeScanReceiver");
        storeSubscriberInstance( "com.zoho.scanner.card.receiver.ZCardScanReceiver");
        storeSubscriberInstance( "com.zoho.scanner.ocr.receiver.ZDocScanReceiver");
        // Several receivers share a simple class name, so keys must stay fully qualified to remain
        // distinct.
        storeSubscriberInstance( "com.zoho.scanner.document.receiver.ZDocScanReceiver");
        storeSubscriberInstance( "com.zoho.scanner.edgev2.receiver.ZEdgeRequestReceiver");
        storeSubscriberInstance( "com.zoho.scanner.edge.receiver.ZEdgeRequestReceiver");
        storeSubscriberInstance( "com.zoho.scanner.camerax.receiver.ZEdgeRequestReceiver");
        storeSubscriberInstance( "com.zoho.scanner.edgev3.receiver.ZEdgeRequestReceiver");
    }

    /**
     * <p>initializes the required variables values</p>
     * @param context application's context.
     */
    private void initValues(Context context){
        ZohoOCRPreference zohoOCRPreference = new ZohoOCRPreference();
        // Flash mode is reset to off once, when the singleton is built.
        zohoOCRPreference.putCameraFlashMode(context, false);
    }

    /**
     * <p>add the received module to system's default modules list</p>
     * @param module class name of the module that needs to be initialised.
     */
    private void storeSubscriberInstance(String module) {
        try {
            // Keeps an already built instance from being overwritten with null when a name is
            // registered twice.
            if (!subscriberInstance.containsKey(module)) {
                subscriberInstance.put(module,null);
            }
        }catch(Exception e){
            com.zoho.scanner.utils.Log.w(scanEngineTag, android.util.Log.getStackTraceString(e));
        }
    }

    /**
     * <p>used to get the initListener value</p>
     * @return  zRecogInitListener if it is received else return null.
     */
    public RecognizerInitListener getInitListener(){
        return initListener;
    }

    /**
     * <p>used to get the subscriber instance of that module</p>
     * @param subscriber is the name of the module
     * @return the subscriberInstance that is in receiver(module) format else null.
     */
    public RecognizerContentListener getRecognizerInstance(String subscriber){
        // Null both for unknown names and for registered modules that were never built or failed
        // to load.
        return subscriberInstance.get(subscriber);
    }

    /**
     * <p>returns current instance</p>
     * @return current instance
     */
    public static ZohoScanEngine getInstance(){
        // Null until createInstance has run.
        return _instance;
    }

    public ZLogListener getzLogListener(){
        return this.zLogListener;
    }

    /**
     * <p>initiate edge</p>
     * @param context app context
     * @param zRecognizerInitListener listener after initialise
     */
    public void startEdgeEngine(Context context, RecognizerInitListener zRecognizerInitListener) {
        if(zRecognizerInitListener != null) {
            initListener = zRecognizerInitListener;
            // The engine starts only when this module is not yet built; the listener is
            // replaced either way.
            if (subscriberInstance.get("com.zoho.scanner.edgev2.receiver.ZEdgeRequestReceiver") == null) {
                storeSubscriberInstance( "com.zoho.scanner.edgev2.receiver.ZEdgeRequestReceiver");
                startEngine(context);
            }
        }
    }

    public RecognitionManager getRecognitionManager(Context context) {
        return RecognitionManagerImpl.getInstance(context);
    }
}
