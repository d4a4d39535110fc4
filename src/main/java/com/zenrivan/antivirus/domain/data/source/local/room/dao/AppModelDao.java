package com.zenrivan.antivirus.domain.data.source.local.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenrivan.antivirus.domain.model.AppModel;

import java.util.List;

/**
 * The scanned apps, one row per package. Every call blocks until the database answers.
 */
@Dao
public interface AppModelDao {

    @Query("SELECT * FROM app_models")
    List<AppModel> getAll();

    @Query("SELECT COUNT(*) FROM app_models")
    int getTotalAppsCount();

    /** Untrusted apps whose danger score reaches 6. */
    @Query("SELECT COUNT(*) FROM app_models WHERE trust = 0 AND dangerScore >= 6")
    int getProblemCount();

    /** Null when the package was not stored. */
    @Query("SELECT * FROM app_models WHERE packageName = :packageName LIMIT 1")
    AppModel getByPackageName(String packageName);

    /** A package stored already is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AppModel appModel);

    @Update
    void update(AppModel appModel);

    @Delete
    void delete(AppModel appModel);

    @Query("DELETE FROM app_models")
    void clearTable();

    @Query("UPDATE app_models SET countThreatAppNotPublished = :count WHERE packageName = :packageName")
    void updateIsAppNotPublished(String packageName, int count);
}
