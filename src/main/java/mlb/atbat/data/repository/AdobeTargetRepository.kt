/*
 * Builds a paywall from a remote configuration response. getPaywall requests the configuration for
 * an mbox and team abbreviation, then collects every product SKU named by buttons in the nested
 * sections and gives that set to the billing repository. It fetches the matching products into the
 * shared PaywallContext and maps the response into domain models. Most text fields go through
 * doReplacement, which fills team placeholders and then product price/title placeholders from the
 * context's products, so the products must be fetched before mapping. Buttons with an in-app
 * purchase action that match no fetched product are dropped.
 */
package mlb.atbat.data.repository

import java.util.Locale

import kotlinx.coroutines.coroutineScope

import mlb.atbat.data.datasource.PaywallConfigurationDatasource
import mlb.atbat.data.model.TargetBackground
import mlb.atbat.data.model.TargetBackgroundLayer
import mlb.atbat.data.model.TargetBadge
import mlb.atbat.data.model.TargetButton
import mlb.atbat.data.model.TargetPaywallRequest
import mlb.atbat.data.model.TargetProduct
import mlb.atbat.data.model.TargetResponse
import mlb.atbat.data.model.TargetSection
import mlb.atbat.domain.exception.BillingException
import mlb.atbat.domain.model.BackgroundLayer
import mlb.atbat.domain.model.BackgroundLayerType
import mlb.atbat.domain.model.Paywall
import mlb.atbat.domain.model.PaywallBackground
import mlb.atbat.domain.model.PaywallBadge
import mlb.atbat.domain.model.PaywallButton
import mlb.atbat.domain.model.PaywallButtonAction
import mlb.atbat.domain.model.PaywallButtonStyle
import mlb.atbat.domain.model.PaywallContext
import mlb.atbat.domain.model.PaywallProduct
import mlb.atbat.domain.model.PaywallSection
import mlb.atbat.domain.model.PaywallSectionSize
import mlb.atbat.domain.model.Product
import mlb.atbat.domain.model.UserIdentifiers
import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.domain.repository.PaywallRepository

import timber.log.Timber

class AdobeTargetRepository constructor(
    private val adobeTargetDatasource: PaywallConfigurationDatasource,
    private val billingRepository: BillingRepository
) : PaywallRepository {

    /**
     * The order of steps matters: the SKU set must be stored before fetchProducts, and the
     * products must be on paywallContext before toPaywall reads them. Datasource and billing
     * failures are logged and rethrown to the caller.
     */
    override suspend fun getPaywall(
        mbox: String,
        paywallContext: PaywallContext,
        userIdentifiers: UserIdentifiers?
    ): Paywall {
        val targetRequest = TargetPaywallRequest(
            mbox,
            paywallContext.team.abbreviation,
            userIdentifiers = userIdentifiers
        )

        return coroutineScope {
            val targetResponse: TargetResponse = try {
                adobeTargetDatasource.targetRequest(targetRequest)
            } catch (e: Exception) {
                Timber.e(
                    e,
                    "Unable to fetch target paywall unable to display paywall page"
                )
                throw e
            }

            // SKUs are resolved with team placeholders filled in, so a configured
            // "%TEAMABV%.monthly" becomes, for abbreviation "nyy", the SKU "nyy.monthly". Product
            // placeholders resolve only against products already on the context at this point.
            billingRepository.skus = getAllSkus(targetResponse, paywallContext)
            Timber.d("Fetched target and skus, ${billingRepository.skus}")
            try {
                // Besides being logged, this assignment is what makes product prices, titles and
                // button products resolvable in toPaywall below.
                paywallContext.products = billingRepository.fetchProducts()
            } catch (e: BillingException) {
                Timber.e(e, "unable to connect to billing library")
                throw e
            }
            Timber.i(
                "Found ${paywallContext.products?.size} products out of ${billingRepository.skus.size} skus searched"
            )

            toPaywall(targetResponse, paywallContext).also {
                Timber.d("Retrieved paywall - sections count ${it.sections.size}")
            }
        }
    }

    /**
     * Converting to a set drops duplicates, so two buttons resolving to "nyy.monthly" produce one
     * SKU.
     */
    private fun getAllSkus(
        targetResponse: TargetResponse,
        paywallContext: PaywallContext
    ): Set<String> {
        val skuList = mutableListOf<String>()
        getButtonsFromSections(targetResponse.sections, skuList, paywallContext)
        return skuList.toSet()
    }

    /**
     * Recursive call to look at all sections and collect the button product skus
     */
    private fun getButtonsFromSections(
        targetSections: List<TargetSection>,
        skuList: MutableList<String>,
        paywallContext: PaywallContext
    ) {
        // Depth-first: a section's own buttons are collected before those of its child sections,
        // and a null buttons or sections list is simply skipped.
        for (section: TargetSection in targetSections) {
            section.buttons?.forEach { button: TargetButton ->
                button.buttonProduct?.let {
                    doReplacement(it, paywallContext)?.let { sku ->
                        skuList.add(sku)
                    }
                }
            }

            section.sections?.let {
                getButtonsFromSections(it, skuList, paywallContext)
            }
        }
    }

    /**
     * Replacements are case-sensitive and sequential. Team values go in first, so a product
     * placeholder can embed a team placeholder: "%%TEAMABV%.m.PRICE%" becomes "%nyy.m.PRICE%",
     * which replace then matches against the product with SKU "nyy.m". "%TEAMABV%" cannot match
     * inside "%TEAMABVUC%", because the closing % differs.
     */
    private fun doReplacement(text: String, paywallContext: PaywallContext): String {
        var response = text

        response = response.replace(TEAM_ABV, paywallContext.team.abbreviation, false)

        response = response.replace(
            TEAM_ABV_UC,
            paywallContext.team.abbreviation.uppercase(Locale.ROOT),
            false
        )

        response = response.replace(TEAM_NAME, paywallContext.team.fullName, false)

        // product placeholders are replaced last
        response = replace(response, paywallContext.products)

        return response
    }

    /**
     * Null optional fields stay null. Zip code and country are copied from the location without
     * placeholder replacement.
     */
    private fun toPaywall(targetResponse :TargetResponse, paywallContext: PaywallContext): Paywall {
        return Paywall(
            targetResponse.experienceTag,
            targetResponse.paywallBackground?.let { toPaywallBackground(it, paywallContext) },
            targetResponse.backroundImageUrl?.let { doReplacement(it, paywallContext) },
            targetResponse.titleImageUrl?.let { doReplacement(it, paywallContext) },
            targetResponse.headlineText?.let { doReplacement(it, paywallContext) },
            targetResponse.descriptionText?.let { doReplacement(it, paywallContext) },
            targetResponse.sections.map { toPaywallSection(it, paywallContext) },
            targetResponse.location?.zipCode,
            targetResponse.location?.country
        )
    }

    /**
     * Missing title, subtext and description become empty strings. A null button list becomes
     * empty, and buttons rejected by toPaywallButton are filtered out. Child sections are mapped
     * recursively with the same context.
     */
    private fun toPaywallSection(targetSection: TargetSection, paywallContext: PaywallContext): PaywallSection {
        return PaywallSection(
            targetSection.title?.let { doReplacement(it, paywallContext) } ?: "",
            targetSection.subText?.let { doReplacement(it, paywallContext) } ?: "",
            targetSection.description?.let { doReplacement(it, paywallContext) } ?: "",
            targetSection.background?.let { toPaywallBackground(it, paywallContext)},
            PaywallSection.SectionType.fromString(targetSection.displayType),
            targetSection.buttons?.mapNotNull { toPaywallButton(it, paywallContext) } ?: emptyList(),
            targetSection.badge?.let { toPaywallBadge(it) },
            targetSection.product?.let { toPaywallProduct(it, paywallContext) },
            targetSection.size?.let { PaywallSectionSize.fromString(it) },
            targetSection.groupSection,
            targetSection.sections?.map {toPaywallSection(it, paywallContext) },
            targetSection.errorText?.let {doReplacement(it, paywallContext)}
        )
    }

    /**
     * The label falls back from the button text to the matched product's title and then to "". The
     * result is null only when the action is IAP and no fetched product has the resolved SKU, so a
     * purchase button is never shown without a product.
     */
    private fun toPaywallButton(targetButton: TargetButton, paywallContext: PaywallContext): PaywallButton? {
        val product = getProduct(
            targetButton.buttonProduct?.let {
                doReplacement(it, paywallContext)
            }, paywallContext.products
        )

        return PaywallButton(
            targetButton.buttonText?.let { doReplacement(it, paywallContext) } ?: product?.title
            ?: "",
            PaywallButtonAction.get(targetButton.buttonTypeString),
            targetButton.buttonSubText?.let { doReplacement(it, paywallContext) },
            product,
            getStyle(targetButton),
            targetButton.buttonTrackingString?.let { doReplacement(it, paywallContext) }
        ).takeIf { !(it.action == PaywallButtonAction.IAP && it.product == null) }
    }

    /**
     * Returns null when both text and background image are missing. Colors alone do not keep a
     * badge.
     */
    private fun toPaywallBadge(targetBadge: TargetBadge): PaywallBadge? {
        return PaywallBadge(
            targetBadge.badgeText,
            targetBadge.badgeBackgroundColor,
            targetBadge.badgeTextColor,
            targetBadge.badgeBackgroundImageUrl
        ).takeIf { !(targetBadge.badgeText == null && targetBadge.badgeBackgroundImageUrl == null) }
    }

    /**
     * A style is created only if text or background color is set. A border color on its own yields
     * no style.
     */
    private fun getStyle(targetButton: TargetButton): PaywallButtonStyle? {
        return if (targetButton.buttonTextColor != null || targetButton.buttonBackgroundColor != null) {
            return PaywallButtonStyle(
                targetButton.buttonTextColor,
                targetButton.buttonBackgroundColor,
                targetButton.buttonBorderColor
            )
        } else null
    }

    /**
     * Linear scan in which the first product with an equal SKU wins. Returns null when products is
     * null or nothing matches.
     */
    private fun getProduct(buttonProduct: String?, products: List<Product>?): Product? {
        products?.forEach {
            if (it.sku == buttonProduct) {
                return it
            }
        }
        return null
    }

    /**
     * Each product replaces "%<sku>.PRICE%" and "%<sku>.TITLE%". For example, SKU "nyy.m" with
     * price "$9.99" turns "Only %nyy.m.PRICE%" into "Only $9.99". If products is null, the text is
     * returned unchanged.
     */
    private fun replace(text: String, products: List<Product>?): String {
        var replacedString = text

        products?.forEach {
            replacedString = replacedString.replace(
                "%${it.sku}$PRODUCT_PRICE%",
                it.price,
                false
            ).replace("%${it.sku}$PRODUCT_TITLE%", it.title, false)

        }

        return replacedString
    }

    /**
     * Only the image URL gets placeholder replacement. Layers are converted structurally.
     */
    private fun toPaywallBackground(targetBackground: TargetBackground, paywallContext: PaywallContext): PaywallBackground {
        return PaywallBackground(
            targetBackground.backgroundImageUrl?.let { doReplacement(it, paywallContext) },
            targetBackground.backgroundLayers?.map { toBackgroundLayer(it) }
        )
    }

    /**
     * The price may contain placeholders. The duration is passed through as is.
     */
    private fun toPaywallProduct(targetProduct: TargetProduct, paywallContext: PaywallContext): PaywallProduct {
        return PaywallProduct(
            targetProduct.price?.let { doReplacement(it, paywallContext) },
            targetProduct.duration,
        )
    }

    private fun toBackgroundLayer(targetBackgroundLayer: TargetBackgroundLayer):BackgroundLayer {
        return BackgroundLayer(
            BackgroundLayerType.fromString(targetBackgroundLayer.layerType),
            targetBackgroundLayer.angle,
            targetBackgroundLayer.start,
            targetBackgroundLayer.stop,
            targetBackgroundLayer.colorList,
            targetBackgroundLayer.alpha
        )
    }

    /**
     * Placeholder tokens are matched case-sensitively. The product suffixes are used inside
     * "%<sku><suffix>%".
     */
    companion object {
        const val TEAM_ABV = "%TEAMABV%"
        const val TEAM_ABV_UC = "%TEAMABVUC%"
        const val TEAM_NAME = "%TEAMNAME%"
        const val PRODUCT_PRICE = ".PRICE"
        const val PRODUCT_TITLE = ".TITLE"
    }

}
