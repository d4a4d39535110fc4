/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.dranolin.phonekeeper.models;

public class BannerModel {
}
