/*
 * Holds shared string values in one Kotlin object, so all readers see a single instance that is
 * set up on first access. Code elsewhere reads these fields directly. The val fields are fixed,
 * but any caller can reassign the var fields, which changes them for every reader.
 */
package com.zoho.payload.encryptor

object IAMConstants {
    val serverPub = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1Q1Rer3W9MCnHSWPRtDnuF+LJagHGSA+Ga9behh6kzA1PxkxI1rB4GAuXOb8YPllj9yNLWy5ru3vSZM/hSHlRSkM9PA6MZj1vf0iLzDpSmc7pJhqOq9pkf9ziMk/VSAp7yBIdpPRpZImHTiIDqzacLvmUgqugs03OWAt6fq6SQIvBXre2J2p+7iP8rAffR7GZx+OdKwkzCgdQKgZiA7ToKmbNBqm0cmruwWZGVeuY2HnGUNKDot7rZJvtS+1OxIsRHGX/gAe+U6sDHUyAOLsIN4JLaDrPGQ7BYFkH5HddAivJ0rN8OqJzaq33CqYkUyhfKoQXTjbT7BJakeNdOe9kwIDAQAB"
    val serverPri = "SERVER_PRIVATE_KEY_PLACEHOLDER"
    val clientPub =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzf9XTXYNAbqYuWvPN6oKdN0qHghy5HRQ4gmDovT5x2S1TgtzLSltjIsF+68eDyFvvQuSPhBBvTsgKrMEF6c5vbyOgb8qWDhtVeSvbnEItWoET/OPBsTpBt8/xBD4hFQriO8DWHPpS6Gmu+4+bfN+HrCVzvg3KouMJv22eObn1owgN75SDFskJMntZloCnXs/TqmXWm+ssyWh7+tcB4N+Kg+T+yFBIHoqAGIkIrHV7Zp8iMe5x4cNC9tsbibzKCvtbXcWlH8547cUDVMwiBnyfOrdNW/50HGU2ve0rqTIHfuTCLm7zzheuY2JrLeF8ZGkj4SaX23riEzefFjwHbeLtwIDAQAB"
    val clientPri =
        "CLIENT_PRIVATE_KEY_PLACEHOLDER"
    /**
     * Because this is var, reassigning it here changes the value for all later callers.
     */
    var PRIVATE_KEY_NAME = "z_iam_pri_key"
    val client_expiry = "client-id-expiry"
    var client_public_key = "client-public-key"
    val IAM_SERVER_PUBLIC_KEY = "server-public-key"
    var scope = "scope"
    var org = "org"
    var algorithm = "algorithm"
    var RSA = "RSA"
    var size = "size"
    /**
     * This is kept as text rather than a number, so any code that needs it as an integer must
     * parse it.
     */
    var size_val = "2048"
    var data = "data"
}
