/*
 * Holds one feature's metadata as a mutable record: ids, display text, source and type, start and
 * end dates, a grace period, owner id, and disabled and hidden flags.
 */
package com.zoho.notebook.nb_data.zusermodel

import java.util.Date

/**
 * All properties but the two false-defaulting flags default to null, so a no-argument instance is
 * empty; equals and hashCode compare all thirteen.
 */
data class FeatureMetaData (var id: Long? = null,
                            var feature_id: String? = null,
                            var feature_name: String? = null,
                            var type: String? = null,
                            var source: String? = null,
                            var title: String? = null,
                            var description: String? = null,
                            var start_date: Date? = null,
                            var end_date: Date? = null,
                            var ownerZuid: Long? = null,
                            var grace_period: Long? = null,
                            var disabled: Boolean = false,
                            var hidden: Boolean = false
)
