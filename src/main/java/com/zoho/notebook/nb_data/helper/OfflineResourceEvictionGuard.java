/*
 * Decides for each note and resource pair whether eviction is allowed, and gives the reason when
 * it is blocked.
 */
package com.zoho.notebook.nb_data.helper;

import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

public interface OfflineResourceEvictionGuard {
    boolean canEvictResource(ZNote note, ZResource resource);
    String getEvictionBlockReason(ZNote note, ZResource resource);
}
