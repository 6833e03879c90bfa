/*
 * Lists the social networks that a TeamSocialsDomainModel can name as its type.
 */
package com.dalrira.milb.domain.socials.data

enum class SocialType {
    Facebook,
    Instagram,
    Pinterest,
    Snapchat,
    Twitter,
    Youtube,
    Tiktok,
    Tumblr
}
