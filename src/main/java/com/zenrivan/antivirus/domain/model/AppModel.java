/*
 * Stores one row per package in the app_models table with packageName as the key, so inserting a
 * package that is already stored replaces its row. The constructor sets the name, the threat
 * counts, the permission list, the installation date and the score. installerPackage,
 * removedFromStore, publisherName and trust are filled in afterwards through setters.
 * countThreatAppNotPublished can be changed both here and by a direct table update, and
 * getTotalCountOfThreats sums the counts on demand.
 */
package com.zenrivan.antivirus.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One scanned app and what the scan found. Each countThreat* counts one kind of threat (the
 * permission counts count permissions); dangerScore is their weighted sum, and from 6 on the app
 * is dangerous unless trusted. isChecked is the list's selection and is not stored.
 */
@Entity(tableName = "app_models")
public class AppModel {

    @NonNull
    private final String name;

    /**
     * Two apps with the same package share one row, so the later insert wins.
     */
    @PrimaryKey
    @NonNull
    private final String packageName;

    private final int countThreatLowInstalls;
    /**
     * Not final, unlike the other counts, because it can be revised after the scan; dangerScore is
     * not recomputed when it changes.
     */
    private int countThreatAppNotPublished;
    private final int countThreatLowRating;
    private final int countThreatNoReviews;
    private final int countThreatNoSignature;
    private final int countThreatPermissions;
    private final int countThreatAlertPermissions;

    /** The threat permissions the app requests, comma separated. */
    @NonNull
    private final String threatPermissions;

    private final long installationDate;
    /**
     * Stored as given; nothing in this class derives it from the counts.
     */
    private final int dangerScore;

    /**
     * Null until set after construction.
     */
    @Nullable
    private String installerPackage;
    private boolean removedFromStore;
    @Nullable
    private String publisherName;

    /** 1 when the app is trusted (a known publisher, many installs or a system install), else 0. */
    private int trust;

    /**
     * Not a column, so every object read from the table starts unchecked.
     */
    @Ignore
    private boolean checked;

    /**
     * Room builds rows through this constructor, matching parameters to columns by name, and sets
     * the four remaining columns through their setters. A new object starts with trust 0,
     * removedFromStore false, and a null installer and publisher.
     */
    public AppModel(@NonNull String name, @NonNull String packageName, int countThreatLowInstalls,
            int countThreatAppNotPublished, int countThreatLowRating, int countThreatNoReviews,
            int countThreatNoSignature, int countThreatPermissions, int countThreatAlertPermissions,
            @NonNull String threatPermissions, long installationDate, int dangerScore) {
        this.name = name;
        this.packageName = packageName;
        this.countThreatLowInstalls = countThreatLowInstalls;
        this.countThreatAppNotPublished = countThreatAppNotPublished;
        this.countThreatLowRating = countThreatLowRating;
        this.countThreatNoReviews = countThreatNoReviews;
        this.countThreatNoSignature = countThreatNoSignature;
        this.countThreatPermissions = countThreatPermissions;
        this.countThreatAlertPermissions = countThreatAlertPermissions;
        this.threatPermissions = threatPermissions;
        this.installationDate = installationDate;
        this.dangerScore = dangerScore;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public int getCountThreatLowInstalls() {
        return countThreatLowInstalls;
    }

    public int getCountThreatAppNotPublished() {
        return countThreatAppNotPublished;
    }

    public void setCountThreatAppNotPublished(int countThreatAppNotPublished) {
        this.countThreatAppNotPublished = countThreatAppNotPublished;
    }

    public int getCountThreatLowRating() {
        return countThreatLowRating;
    }

    public int getCountThreatNoReviews() {
        return countThreatNoReviews;
    }

    public int getCountThreatNoSignature() {
        return countThreatNoSignature;
    }

    public int getCountThreatPermissions() {
        return countThreatPermissions;
    }

    public int getCountThreatAlertPermissions() {
        return countThreatAlertPermissions;
    }

    @NonNull
    public String getThreatPermissions() {
        return threatPermissions;
    }

    public long getInstallationDate() {
        return installationDate;
    }

    public int getDangerScore() {
        return dangerScore;
    }

    @Nullable
    public String getInstallerPackage() {
        return installerPackage;
    }

    public void setInstallerPackage(@Nullable String installerPackage) {
        this.installerPackage = installerPackage;
    }

    public boolean getRemovedFromStore() {
        return removedFromStore;
    }

    public void setRemovedFromStore(boolean removedFromStore) {
        this.removedFromStore = removedFromStore;
    }

    @Nullable
    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(@Nullable String publisherName) {
        this.publisherName = publisherName;
    }

    public int getTrust() {
        return trust;
    }

    public void setTrust(int trust) {
        this.trust = trust;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Every threat found: the five store and signature threats plus both permission counts. */
    public int getTotalCountOfThreats() {
        // For example, 1 low-installs, 1 low-rating, 3 permission and 1 alert-permission threat
        // give 1 + 0 + 1 + 0 + 0 + 3 + 1 = 6.
        return countThreatLowInstalls + countThreatAppNotPublished + countThreatLowRating
                + countThreatNoReviews + countThreatNoSignature + countThreatPermissions
                + countThreatAlertPermissions;
    }
}
