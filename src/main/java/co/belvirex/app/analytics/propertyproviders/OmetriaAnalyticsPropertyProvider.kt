package co.belvirex.app.analytics.propertyproviders

/**
 * Builds the properties sent to Ometria from an event's attributes.
 */
class OmetriaAnalyticsPropertyProvider {

    fun buildProductSearchedParams(attributes: Map<String, Any?>?): Map<String, Any>? =
        attributes.valuesOf("Search Term")

    fun buildCollectionViewedParams(attributes: Map<String, Any?>?): Map<String, Any>? =
        attributes.valuesOf("Collection Id", "Collection Title")

    fun buildProductViewedParams(attributes: Map<String, Any?>?): Map<String, Any>? =
        attributes.valuesOf("Product Id")

    /**
     * The entries of [keys] that have a value, or null for null attributes.
     */
    private fun Map<String, Any?>?.valuesOf(vararg keys: String): Map<String, Any>? =
        this?.let { attributes -> keys.mapNotNull { key -> attributes[key]?.let { key to it } }.toMap() }
}
