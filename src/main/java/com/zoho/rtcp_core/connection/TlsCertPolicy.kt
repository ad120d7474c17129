package com.zoho.rtcp_core.connection

// region TlsCertPolicy
    /**
     * TLS/DTLS certificate verification policy.
     *
     * Defines how the WebRTC engine validates the TLS/DTLS certificate
     * presented by the remote peer during connection setup.
     * <p>
     * This impacts the security and trust evaluation model used by the
     * secure transport layer (DTLS-SRTP), which encrypts media and data
     * channel traffic.
     * </p>
     * <p>Guidance for when "Insecure" policy may be used:</p>
     * <ul>
     *   <li>Known enterprise VPN or internal networks without a CA-issued certificate.</li>
     *   <li>Testing or staging environments with self-signed or internal-only certificates.</li>
     *   <li>VoIP gateways or legacy systems that do not have a public Certificate Authority (CA) certificate.</li>
     *   <li><strong>Note:</strong> In all other cases, the "Secure" policy is strongly recommended.</li>
     * </ul>
     * <p>Available policies:</p>
     * <ul>
     *   <li>{@link #TlsCertPolicySecure} – Validates the remote certificate against trusted CAs.
     *       Connection fails if the certificate is expired, revoked, or untrusted.</li>
     *   <li>{@link #TlsCertPolicyInsecureNoCheck} – Skips certificate chain and identity validation.
     *       The connection is still encrypted, but the peer’s identity is not verified.</li>
     * </ul>
     */
enum class TlsCertPolicy{

    /**
     * This policy makes the connection fail on an expired, revoked or untrusted certificate. It is
     * the choice for every case not listed above.
     */
    TlsCertPolicySecure,
    /**
     * Traffic stays encrypted, but any certificate is accepted. Selecting it drops peer identity
     * checks for that connection.
     */
    TlsCertPolicyInsecureNoCheck
}
// endregion
