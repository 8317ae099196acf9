/*
 * Resolves host names with the system resolver and keeps only the IPv4 addresses, so an IPv6-only
 * host yields an empty list.
 */
package com.syrovia.zonatv.util

import java.net.Inet4Address
import java.net.InetAddress
import okhttp3.Dns

class DnsSelector : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        val all = Dns.SYSTEM.lookup(hostname)
        return all.filterIsInstance<Inet4Address>()
    }
}
