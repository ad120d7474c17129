/*
 * Bridges Android activity lifecycle events to the registered Valves and keeps Gasoline's context,
 * current activity and the activity count current. channelize builds one callback object the first
 * time, registers it with the first Application it is given, and appends each non-null valve to a
 * static list, so every Engine shares one registration and one list. Start and resume refresh
 * context and activity, resume also refreshes metadata, and stop clears the activity once the
 * count reaches zero. Each forwarded event then goes to the valves in the order they were added.
 */
package com.zoho.zanalytics.corePackage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

class Strokes {

    /**
     * Static, and nothing in this class removes entries: a valve added twice is called twice per
     * event.
     */
    public static ArrayList<Valves> valves = new ArrayList<>();
    /**
     * The first Application passed to channelize; later ones are not registered, though their
     * valves are still added.
     */
    public static Application application;

    /**
     * Built once and reused, so repeated channelize calls never register a second copy.
     */
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Selects which Valves method each callback calls.
     */
    public enum strokeStates {
        STROKE_START, STROKE_RESUME, STROKE_PAUSE, STROKE_STOP
    }

    void channelize(Application app, Valves valve) {

        if(lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                // Creation, state saving and destruction are not forwarded to valves.
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    Gasoline.setContext(activity.getApplicationContext());
                    Gasoline.setActivity( activity);
                    // Paired with the decrement in onActivityStopped: starting A then B gives 2
                    // with B current, stopping A gives 1 and keeps B, stopping B gives 0 and
                    // clears the activity.
                    AppFlags.totalActivityCount++;

                    if(Strokes.valves != null && !Strokes.valves.isEmpty()) {
                        for (Valves valve : Strokes.valves) {
                            // The switch is on a fixed constant, so started is the case that runs
                            // for each valve.
                            switch (strokeStates.STROKE_START) {
                                case STROKE_START:
                                    valve.started(activity);
                                    break;
                                case STROKE_RESUME:
                                    valve.resumed(activity);
                                    break;
                                case STROKE_PAUSE:
                                    valve.paused(activity);
                                    break;
                                case STROKE_STOP:
                                    valve.stopped(activity);
                                    break;
                            }
                        }
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    Gasoline.setContext(activity.getApplicationContext());
                    Gasoline.setActivity(activity);
                    // Runs on every resume, so country, carrier or time zone changes made while
                    // the app was away are picked up.
                    Gasoline.updateAppMeta();

                    if(Strokes.valves != null && !Strokes.valves.isEmpty()) {
                        for (Valves valve : Strokes.valves) {
                            switch (strokeStates.STROKE_RESUME) {
                                case STROKE_START:
                                    valve.started(activity);
                                    break;
                                case STROKE_RESUME:
                                    valve.resumed(activity);
                                    break;
                                case STROKE_PAUSE:
                                    valve.paused(activity);
                                    break;
                                case STROKE_STOP:
                                    valve.stopped(activity);
                                    break;
                            }
                        }
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Pausing changes no shared state; only the valves are told.
                    if(Strokes.valves != null && !Strokes.valves.isEmpty()) {
                        for (Valves valve : Strokes.valves) {
                            switch (strokeStates.STROKE_PAUSE) {
                                case STROKE_START:
                                    valve.started(activity);
                                    break;
                                case STROKE_RESUME:
                                    valve.resumed(activity);
                                    break;
                                case STROKE_PAUSE:
                                    valve.paused(activity);
                                    break;
                                case STROKE_STOP:
                                    valve.stopped(activity);
                                    break;
                            }
                        }
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Decrements before comparing; <= 0 also covers a count gone negative, e.g. an
                    // activity started before registration then stops: 0 - 1 = -1, and the
                    // activity is still cleared.
                    if (--AppFlags.totalActivityCount <= 0) {
                        Gasoline.setActivity(null);
                    }

                    if(Strokes.valves != null && !Strokes.valves.isEmpty()) {
                        for (Valves valve : Strokes.valves) {
                            switch (strokeStates.STROKE_STOP) {
                                case STROKE_START:
                                    valve.started(activity);
                                    break;
                                case STROKE_RESUME:
                                    valve.resumed(activity);
                                    break;
                                case STROKE_PAUSE:
                                    valve.paused(activity);
                                    break;
                                case STROKE_STOP:
                                    valve.stopped(activity);
                                    break;
                            }
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };
        }

        // Registering only once keeps each lifecycle event from reaching the valves twice.
        if (application == null) {
            application = app;
            app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }

        // A null valve is skipped, so such a call only ensures the callbacks are registered.
        if(valve != null) {
            Strokes.valves.add(valve);
        }
    }


}
