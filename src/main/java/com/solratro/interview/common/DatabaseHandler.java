/*
 * Stores the app's interview, group-discussion, tips, puzzle and music content in ten SQLite
 * tables and reads it back as value objects. The table and column name constants feed both the
 * CREATE TABLE strings in onCreate and every INSERT, SELECT and UPDATE, so a name changed through
 * a constant stays consistent everywhere. Each insert method takes a list from a configuration
 * class (ConfigureMasterData, ConfigurePuzzleData or ConfigureMusicData) and writes it inside one
 * transaction. Each getter runs a query and maps cursor columns by position onto setters, and each
 * set...AsFavourite method updates the flag of rows matched by id. onUpgrade drops every table and
 * calls onCreate, so a version change leaves all tables empty until the insert methods run again.
 */
package com.solratro.interview.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.solratro.interview.gd.valueobject.GdCategoryMst;
import com.solratro.interview.gd.valueobject.GdQuestion;
import com.solratro.interview.interviewTip.valueobject.IqaTipsCategoryMst;
import com.solratro.interview.interviewTip.valueobject.IqaTipsTopicMpg;
import com.solratro.interview.music.ConfigureMusicData;
import com.solratro.interview.music.SpaceMusicMst;
import com.solratro.interview.puzzle.ConfigurePuzzleData;
import com.solratro.interview.valueobject.IqaCategoryMst;
import com.solratro.interview.valueobject.IqaPuzzleDtls;
import com.solratro.interview.valueobject.IqaPuzzleMst;
import com.solratro.interview.valueobject.IqaQuestion;
import com.solratro.interview.valueobject.IqaTopicMpg;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteOpenHelper, so the framework calls onCreate the first time the database file is
 * opened and onUpgrade when DATABASE_VERSION is higher than the version stored in the file. Every
 * method below gets its handle from getWritableDatabase on this helper.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 12;

    // Database Name
    private static final String DATABASE_NAME = "INTERVIEW_20181104";

    // Table Names
    private static final String lStrTblCategory = "IQA_CATEGORY_MST";
    /**
     * Each table name appears in three places: its CREATE string in onCreate, the DROP list in
     * onUpgrade, and the queries. A table added to onCreate but not to the DROP list would still
     * exist at the next upgrade, and the CREATE TABLE in onCreate would then fail.
     */
    private static final String lStrTblPuzzle = "IQA_PUZZLE_MST";
    private static final String lStrTblPuzzleDtls = "IQA_PUZZLE_DTLS";
    private static final String lStrTblTopic = "IQA_TOPIC_MPG";
    private static final String lStrTblQuestion = "IQA_QUESTION";
    private static final String lStrTblGdCategory = "GD_CATEGORY_MST";
    private static final String lStrTblGdQuestion = "GD_QUESTION";
    private static final String lStrTblInterviewTips = "IQA_TIPS_CATEGORY_MST";
    private static final String lStrTblInterviewTipTopic = "IQA_TIPS_TOPIC_MPG";
    private static final String lStrTblMusicDtls = "IQA_MUSIC_DTLS";

    // Category Table Columns names
    private static final String lStrId = "id";
    /**
     * Several column constants are shared by more than one table. category_name, image_path and
     * favourite_flag each appear in several CREATE strings, so renaming one of these constants
     * renames the column in every table that uses it.
     */
    private static final String lStrCategoryName = "category_name";
    private static final String lStrImagePath = "image_path";
    private static final String lStrPuzzleTitle = "puzzle_title";
    private static final String lStrPuzzleDesc = "puzzle_desc";
    private static final String lStrPuzzleTips = "puzzle_tip";
    private static final String lStrPuzzleSolution = "puzzle_solution";
    private static final String lStrPuzzleCategory = "puzzle_category_name";
    /**
     * This is the column getPuzzleDtlsFromId filters on, and the value insertPuzzleDtls passes to
     * ConfigurePuzzleData.addPuzzleDtls for each batch.
     */
    private static final String lStrPuzzleId = "puzzle_id";

    // Topic Table Columns name
    private static final String lStrTopicName = "topic_name";
    /**
     * Used by IQA_TOPIC_MPG and GD_QUESTION. getTopicFromCategory and getGdQuestionsFromCategory
     * write the literal "category_id" in their WHERE clauses instead of this constant, so renaming
     * the column means editing those strings too.
     */
    private static final String lStrCategoryId = "category_id";
    /**
     * getQuestionsFromTopic filters on this column with the literal "topic_id", and
     * getFavouriteQuestions orders by it through this constant.
     */
    private static final String lStrTopicId = "topic_id";

    // Question Table Columns names
    private static final String lStrQuestion = "question";
    private static final String lStrAnswer = "answer";
    /**
     * The favourite queries match this column against exactly 'Y'. The setters store whatever
     * string the caller passes, so a row counts as a favourite only when that string is 'Y'.
     */
    private static final String lStrFavouriteFlag = "favourite_flag";
    /**
     * insertQuestion writes "" here when a question has no video id, so reads return an empty
     * string, not null, for those rows.
     */
    private static final String lStrVideoId = "video_id";

    // Interview Tips
    private static final String lStrTipId = "tip_id";
    /**
     * Exists only in IQA_TIPS_TOPIC_MPG, between topic_name and image_path. Cursor index 3 in the
     * tips getters relies on that position.
     */
    private static final String lStrTipTopicDesc = "topic_desc";

    // Music details
    private static final String lStrMusicTitle = "music_title";
    private static final String lStrMusicLink = "music_link";
    /**
     * Declared INT and written with bindLong. getMusicData compares it to an unquoted integer.
     */
    private static final String lStrMusicType = "music_type";


    /**
     * Only records the name and version. The file is opened, and created or upgraded if needed, on
     * the first getWritableDatabase call made by a method below.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Column order in these CREATE strings is a contract. Every getter uses SELECT * and reads
        // by index, so here id is 0, category_name is 1 and image_path is 2. Inserting or
        // reordering a column shifts the indexes in every getter for that table. None of the
        // tables declares a primary key or unique constraint, so nothing stops rows with the same
        // id from existing side by side.
        String CREATE_CATEGORIES_TABLE = "CREATE TABLE " + lStrTblCategory + " (" + lStrId + " INT , " +
                lStrCategoryName + " TEXT , " + lStrImagePath + " TEXT) ";

        // Topic rows read back as id 0, category_id 1, topic_name 2, image_path 3 in
        // getTopicFromCategory and getTopicNameFromId.
        String CREATE_TOPIC_TABLE = "CREATE TABLE " + lStrTblTopic + " (" + lStrId + " INT, " +
                lStrCategoryId + " INT , " + lStrTopicName + " TEXT, " + lStrImagePath + " TEXT) ";

        // Six columns, with video_id last at index 5. getQuestionsFromTopic and
        // getFavouriteQuestions read it there.
        String CREATE_QUESTION_TABLE = "CREATE TABLE " + lStrTblQuestion + " (" + lStrId + " INT , " +
                lStrTopicId + " INT, " + lStrQuestion + " TEXT, " + lStrAnswer + " TEXT, " + lStrFavouriteFlag + " TEXT, " + lStrVideoId + " TEXT )";

        // Same three-column layout as the interview category table, so the GD category getters use
        // the same index mapping.
        String CREATE_GD_CATEGORY_TABLE = "CREATE TABLE " + lStrTblGdCategory + " (" + lStrId + " INT , " +
                lStrCategoryName + " TEXT , " + lStrImagePath + " TEXT) ";

        // Unlike IQA_QUESTION, this table has no video_id column. Its five columns end with
        // favourite_flag at index 4.
        String CREATE_GD_QUESTION_TABLE = "CREATE TABLE " + lStrTblGdQuestion + " (" + lStrId + " INT , " +
                lStrCategoryId + " INT, " + lStrQuestion + " TEXT, " + lStrAnswer + " TEXT, " + lStrFavouriteFlag + " TEXT )";

        // The tips category table has the same id, category_name, image_path layout.
        // getTipCategoryFromId reads the name at index 1.
        String CREATE_INTERVIEW_TIPS_TABLE = "CREATE TABLE " + lStrTblInterviewTips + " (" + lStrId + " INT , " +
                lStrCategoryName + " TEXT , " + lStrImagePath + " TEXT) ";

        // tip_id sits at index 1, and the tips getters read it as a string and parse it.
        // favourite_flag is last at index 5.
        String CREATE_TIPS_TOPIC_TABLE = "CREATE TABLE " + lStrTblInterviewTipTopic + " (" + lStrId + " INT, " +
                lStrTipId + " INT , " + lStrTopicName + " TEXT, " + lStrTipTopicDesc + " TEXT, " + lStrImagePath + " TEXT, " + lStrFavouriteFlag + " TEXT ) ";

        // The second column is puzzle_category_name rather than category_name, so this table
        // cannot share the category INSERT string.
        String CREATE_PUZZLE_CATEGORY_TABLE = "CREATE TABLE " + lStrTblPuzzle + " (" + lStrId + " INT , " +
                lStrPuzzleCategory + " TEXT , " + lStrImagePath + " TEXT) ";

        // Eight columns. The puzzle getters read them in this order, ending with image_path at 6
        // and favourite_flag at 7.
        String CREATE_PUZZLE_DTLS_TABLE = "CREATE TABLE " + lStrTblPuzzleDtls + " (" + lStrId + " INT, " +
                lStrPuzzleId + " INT , " + lStrPuzzleTitle + " TEXT, " + lStrPuzzleDesc + " TEXT, " +
                lStrPuzzleTips + " TEXT," + lStrPuzzleSolution + " TEXT, " + lStrImagePath + " TEXT, " +
                lStrFavouriteFlag + " TEXT ) ";

        // INT columns get INTEGER affinity in SQLite, so text bound into them, such as "7" from
        // String.valueOf, is stored as the integer 7.
        String CREATE_MUSIC_DTLS_TABLE = "CREATE TABLE " + lStrTblMusicDtls + " (" + lStrId + " INT, " +
                lStrMusicTitle + " TEXT, " + lStrMusicLink + " TEXT, " + lStrMusicType + " INT ) ";

        // No CREATE statement references another table, so the order of these calls carries no
        // dependency.
        db.execSQL(CREATE_CATEGORIES_TABLE);
        db.execSQL(CREATE_TOPIC_TABLE);
        db.execSQL(CREATE_QUESTION_TABLE);
        db.execSQL(CREATE_GD_CATEGORY_TABLE);
        db.execSQL(CREATE_GD_QUESTION_TABLE);
        db.execSQL(CREATE_INTERVIEW_TIPS_TABLE);
        db.execSQL(CREATE_TIPS_TOPIC_TABLE);
        db.execSQL(CREATE_PUZZLE_CATEGORY_TABLE);
        db.execSQL(CREATE_PUZZLE_DTLS_TABLE);
        db.execSQL(CREATE_MUSIC_DTLS_TABLE);

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older tables if existed
        db.execSQL("DROP TABLE IF EXISTS " + lStrTblCategory);
        // The drops use IF EXISTS, so an upgrade does not fail on a file where a table was never
        // created.
        db.execSQL("DROP TABLE IF EXISTS " + lStrTblTopic);
        db.execSQL("DROP TABLE IF EXISTS " + lStrTblQuestion);
        db.execSQL("DROP TABLE IF EXISTS " + lStrTblGdCategory);
        db.execSQL("DROP TABLE IF EXISTS " + lStrTblGdQuestion);
        db.execSQL("DROP TABLE IF EXISTS " + lStrTblInterviewTips);
        db.execSQL("DROP TABLE IF EXISTS " + lStrTblInterviewTipTopic);
        db.execSQL("DROP TABLE IF EXISTS " + lStrTblPuzzle);
        db.execSQL("DROP TABLE IF EXISTS " + lStrTblPuzzleDtls);
        db.execSQL("DROP TABLE IF EXISTS " + lStrTblMusicDtls);

        // Logs only the question table name as a marker that the drop step ran; it does not list
        // each table.
        Log.d("UPDATE :", lStrTblQuestion);

        // Rebuilds empty tables. oldVersion and newVersion are not read, so every upgrade takes
        // this same path, and favourite flags set by users are lost along with the content rows.
        onCreate(db);

    }

    /**
     * Writes every interview category from ConfigureMasterData.addInterviewCategories into
     * IQA_CATEGORY_MST. It does not check for existing rows, so a second call adds a second copy
     * of each category.
     */
    public void insertCategory() {

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ConfigureMasterData lObjCategory = new ConfigureMasterData();
            List<IqaCategoryMst> lAryCategory = lObjCategory.addInterviewCategories();

            // Non-exclusive mode begins an IMMEDIATE transaction. All rows of the batch commit
            // together, and if any row throws, the rows already executed are rolled back with it.
            db.beginTransactionNonExclusive();
            SQLiteStatement stmt;
            String sql = "INSERT INTO " + lStrTblCategory + " ( " + lStrId + ", " + lStrCategoryName + " ," + lStrImagePath + ") VALUES ( ?, ?, ? )";

            // Compiled once and reused for every row, so only the bindings change per iteration.
            stmt = db.compileStatement(sql);
            for (int i = 0; i < lAryCategory.size(); i++) {

                IqaCategoryMst lObjCategoryMst = lAryCategory.get(i);   // Single object

                // The id is bound as text. The INT affinity of the column converts it back, so an
                // id of 3 is stored as the integer 3 and matches later numeric lookups.
                stmt.bindString(1, String.valueOf(lObjCategoryMst.getId()));
                // bindString rejects null with an IllegalArgumentException, so a category with a
                // null name or image path ends up in the catch block and rolls back the whole
                // batch.
                stmt.bindString(2, lObjCategoryMst.getCategoryName());
                stmt.bindString(3, lObjCategoryMst.getImagePath());

                stmt.execute();
                // Resets all parameters before the next row, so a value left unbound can never
                // carry over from the previous row.
                stmt.clearBindings();
            }

            // Reached only after every row executed, which is what lets endTransaction commit
            // rather than roll back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is printed and not rethrown, so the caller gets no signal that nothing
            // was stored.
            e.printStackTrace();
        } finally {
            // Commits if setTransactionSuccessful ran and rolls back otherwise. The database is
            // closed after that.
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Loads every interview topic from ConfigureMasterData.addInterviewTopic into IQA_TOPIC_MPG in
     * one transaction. The topic ids and category ids are written exactly as the configuration
     * supplies them.
     */
    public void insertTopic() {

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ConfigureMasterData lObjTopic = new ConfigureMasterData();
            List<IqaTopicMpg> lAryTopic = lObjTopic.addInterviewTopic();

            db.beginTransactionNonExclusive();
            SQLiteStatement stmt;
            // The column list matches the four CREATE columns in order, so the four placeholders
            // bind id, category_id, topic_name and image_path.
            String sql = "INSERT INTO " + lStrTblTopic + " ( " + lStrId + ", " + lStrCategoryId + " ," + lStrTopicName + " ," + lStrImagePath + ") VALUES ( ?, ?, ?, ? )";

            stmt = db.compileStatement(sql);
            for (int i = 0; i < lAryTopic.size(); i++) {

                IqaTopicMpg lObjTopicMpg = lAryTopic.get(i);   // Single object

                stmt.bindString(1, String.valueOf(lObjTopicMpg.getId()));
                // Bound as text like the id. INT affinity stores it as a number, which is what
                // lets getTopicFromCategory's quoted comparison match.
                stmt.bindString(2, String.valueOf(lObjTopicMpg.getCategoryId()));
                stmt.bindString(3, lObjTopicMpg.getTopicName());
                stmt.bindString(4, lObjTopicMpg.getImagePath());

                stmt.execute();
                stmt.clearBindings();
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Inserts only the questions ConfigureMasterData returns for topic_id. Rows already stored for
     * other topics are not touched, and repeating a call for the same topic duplicates that
     * topic's rows.
     */
    public void insertQuestion(int topic_id) {

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ConfigureMasterData lObjQuestion = new ConfigureMasterData();
            List<IqaQuestion> lAryQuestion = lObjQuestion.addInterviewQuestions(topic_id);

            db.beginTransactionNonExclusive();
            SQLiteStatement stmt;
            // Six placeholders in CREATE order, with video_id last.
            String sql = "INSERT INTO " + lStrTblQuestion + " ( " + lStrId + ", " + lStrTopicId + " ," + lStrQuestion + " ," +
                    lStrAnswer + " ," + lStrFavouriteFlag + " ," + lStrVideoId + ") VALUES ( ?, ?, ?, ?, ?, ? )";

            stmt = db.compileStatement(sql);
            for (int i = 0; i < lAryQuestion.size(); i++) {

                IqaQuestion lObjQuestionMst = lAryQuestion.get(i);   // Single object

                stmt.bindString(1, String.valueOf(lObjQuestionMst.getId()));
                stmt.bindString(2, String.valueOf(lObjQuestionMst.getTopicId()));
                stmt.bindString(3, lObjQuestionMst.getQuestion());
                stmt.bindString(4, lObjQuestionMst.getAnswer());
                // The favourite flag is taken from the configuration object as-is. A null here
                // throws inside bindString and rolls back the batch.
                stmt.bindString(5, lObjQuestionMst.getFavouriteFlag());
                // The video id is optional. bindString rejects null, so an empty string is stored
                // instead and reads back as "".
                if (lObjQuestionMst.getVideoId() == null) {
                    stmt.bindString(6, "");
                } else {
                    stmt.bindString(6, lObjQuestionMst.getVideoId());
                }
                stmt.execute();
                stmt.clearBindings();

            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * The argument is placed inside IN(...) as written, so the caller passes a comma-separated id
     * list. For example, "2,5" yields the topics with id 2 and 5. There is no ORDER BY, so rows
     * come back in SQLite's scan order, not in the order the ids are listed.
     */
    public List<IqaTopicMpg> getTopicNameFromId(String id) {
        List<IqaTopicMpg> topicList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + lStrTblTopic + " WHERE "+ lStrId + " IN("+id+")";
        Log.d("Query", selectQuery);
        // A writable handle is used even for this read; SQLiteOpenHelper returns the same kind of
        // database for both.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // This loop runs only when moveToFirst found a row, so no match yields an empty list,
            // never null.
            do {

                IqaTopicMpg lObjIqaTopicMpg = new IqaTopicMpg();
                // Indexes follow the CREATE order of IQA_TOPIC_MPG. getInt converts the stored INT
                // values directly.
                lObjIqaTopicMpg.setId(cursor.getInt(0));
                lObjIqaTopicMpg.setCategoryId(cursor.getInt(1));
                lObjIqaTopicMpg.setTopicName(cursor.getString(2));
                lObjIqaTopicMpg.setImagePath(cursor.getString(3));

                // Adding to list
                topicList.add(lObjIqaTopicMpg);

            } while (cursor.moveToNext());
        }

//        closing connection
        db.close();
        // Both handles are released before returning. The list holds plain objects filled from the
        // cursor, so it stays usable afterward.
        cursor.close();

        return topicList;
    }

    /**
     * Writes the group-discussion categories from ConfigureMasterData.addGdCategories into
     * GD_CATEGORY_MST, with the same transaction, rollback and close behaviour as insertCategory.
     */
    public void insertGdCategory() {

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ConfigureMasterData lObjCategory = new ConfigureMasterData();
            List<GdCategoryMst> lAryCategory = lObjCategory.addGdCategories();

            db.beginTransactionNonExclusive();
            SQLiteStatement stmt;
            String sql = "INSERT INTO " + lStrTblGdCategory + " ( " + lStrId + ", " + lStrCategoryName + " ," + lStrImagePath + ") VALUES ( ?, ?, ? )";

            stmt = db.compileStatement(sql);
            for (int i = 0; i < lAryCategory.size(); i++) {

                GdCategoryMst lObjCategoryMst = lAryCategory.get(i);   // Single object

                stmt.bindString(1, String.valueOf(lObjCategoryMst.getId()));
                stmt.bindString(2, lObjCategoryMst.getCategoryName());
                stmt.bindString(3, lObjCategoryMst.getImagePath());

                stmt.execute();
                stmt.clearBindings();
            }


            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Inserts the GD questions ConfigureMasterData returns for category_id into GD_QUESTION. Five
     * placeholders are used because this table has no video column.
     */
    public void insertGdQuestion(int category_id) {

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ConfigureMasterData lObjQuestion = new ConfigureMasterData();
            List<GdQuestion> lAryQuestion = lObjQuestion.addGdQuestions(category_id);

            db.beginTransactionNonExclusive();
            SQLiteStatement stmt;
            String sql = "INSERT INTO " + lStrTblGdQuestion + " ( " + lStrId + ", " + lStrCategoryId + " ," + lStrQuestion + " ," +
                    lStrAnswer + " ," + lStrFavouriteFlag + ") VALUES ( ?, ?, ?, ?, ? )";

            stmt = db.compileStatement(sql);
            for (int i = 0; i < lAryQuestion.size(); i++) {

                GdQuestion lObjQuestionMst = lAryQuestion.get(i);   // Single object

                stmt.bindString(1, String.valueOf(lObjQuestionMst.getId()));
                stmt.bindString(2, String.valueOf(lObjQuestionMst.getCategoryId()));
                stmt.bindString(3, lObjQuestionMst.getQuestion());
                stmt.bindString(4, lObjQuestionMst.getAnswer());
                // Unlike insertQuestion, there is no null guard here, so a question with a null
                // flag throws and rolls back the batch.
                stmt.bindString(5, lObjQuestionMst.getFavouriteFlag());

                stmt.execute();
                stmt.clearBindings();
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Uses ConfigurePuzzleData rather than ConfigureMasterData. Each puzzle category's name goes
     * into puzzle_category_name.
     */
    public void insertPuzzleCategory() {

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ConfigurePuzzleData lObjPuzzleCategory = new ConfigurePuzzleData();
            List<IqaPuzzleMst> lAryPuzzleCategory = lObjPuzzleCategory.addPuzzleCategories();

            db.beginTransactionNonExclusive();
            SQLiteStatement stmt;
            String sql = "INSERT INTO " + lStrTblPuzzle + " ( " + lStrId + ", " + lStrPuzzleCategory + " ," + lStrImagePath + ") VALUES ( ?, ?, ? )";

            stmt = db.compileStatement(sql);
            for (int i = 0; i < lAryPuzzleCategory.size(); i++) {

                IqaPuzzleMst lObjPuzzleMst = lAryPuzzleCategory.get(i);   // Single object

                stmt.bindString(1, String.valueOf(lObjPuzzleMst.getId()));
                stmt.bindString(2, lObjPuzzleMst.getPuzzleCategoryName());
                stmt.bindString(3, lObjPuzzleMst.getImagePath());

                stmt.execute();
                stmt.clearBindings();
            }


            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Inserts the puzzle details returned for puzzle_id into IQA_PUZZLE_DTLS in one transaction,
     * binding all eight columns in CREATE order.
     */
    public void insertPuzzleDtls(int puzzle_id) {

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ConfigurePuzzleData lObjPuzzleDtls = new ConfigurePuzzleData();
            List<IqaPuzzleDtls> lAryPuzzleDtls = lObjPuzzleDtls.addPuzzleDtls(puzzle_id);

            db.beginTransactionNonExclusive();
            SQLiteStatement stmt;
            String sql = "INSERT INTO " + lStrTblPuzzleDtls + " ( " + lStrId + ", " + lStrPuzzleId + " ," + lStrPuzzleTitle + " ," +
                    lStrPuzzleDesc + " ," + lStrPuzzleTips + " ," + lStrPuzzleSolution + " ," + lStrImagePath + " ," + lStrFavouriteFlag + ") VALUES ( ?, ?, ?, ?, ?, ?, ?, ? )";

            stmt = db.compileStatement(sql);
            for (int i = 0; i < lAryPuzzleDtls.size(); i++) {

                IqaPuzzleDtls lObjPuzzleDtlsMst = lAryPuzzleDtls.get(i);   // Single object

                stmt.bindString(1, String.valueOf(lObjPuzzleDtlsMst.getId()));
                stmt.bindString(2, String.valueOf(lObjPuzzleDtlsMst.getPuzzleId()));
                stmt.bindString(3, lObjPuzzleDtlsMst.getPuzzleTitle());
                stmt.bindString(4, lObjPuzzleDtlsMst.getPuzzleDesc());
                stmt.bindString(5, lObjPuzzleDtlsMst.getPuzzleTip());
                stmt.bindString(6, lObjPuzzleDtlsMst.getPuzzleSolution());
                stmt.bindString(7, lObjPuzzleDtlsMst.getImagePath());
                // The initial favourite flag comes from the configuration data.
                // getPuzzleDtlsFromId later sorts on it.
                stmt.bindString(8, lObjPuzzleDtlsMst.getFavouriteFlag());

                stmt.execute();
                stmt.clearBindings();
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Loads the music entries from ConfigureMusicData.addSpaceMusicData into IQA_MUSIC_DTLS. The
     * title and link are bound as text and the type as a number.
     */
    public void insertSpaceMusicData() {

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ConfigureMusicData lObjMusic = new ConfigureMusicData();
            List<SpaceMusicMst> lAryMusic = lObjMusic.addSpaceMusicData();

            db.beginTransactionNonExclusive();
            SQLiteStatement stmt;
            String sql = "INSERT INTO " + lStrTblMusicDtls + " ( " + lStrId + ", " + lStrMusicTitle + " ," + lStrMusicLink + "," + lStrMusicType + ") VALUES ( ?, ?, ?, ? )";

            stmt = db.compileStatement(sql);
            for (int i = 0; i < lAryMusic.size(); i++) {

                SpaceMusicMst lObjMusicMst = lAryMusic.get(i);   // Single object

                stmt.bindString(1, String.valueOf(lObjMusicMst.getId()));
                stmt.bindString(2, lObjMusicMst.getMusicTitle());
                stmt.bindString(3, lObjMusicMst.getMusicLink());
                // music_type is bound with bindLong, which matches the integer comparison in
                // getMusicData without relying on affinity conversion.
                stmt.bindLong(4, lObjMusicMst.getMusicType());

                stmt.execute();
                stmt.clearBindings();
            }


            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }

    }

    // Getting all Gd Categories
    public List<GdCategoryMst> getAllGdCategories() {
        // Reads every GD category row. With no ORDER BY, the list follows SQLite's scan order,
        // which for a table without deletes is normally insertion order.
        List<GdCategoryMst> gdcategoryList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + lStrTblGdCategory;
        Log.d("Query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                GdCategoryMst lObjGdCategoryMst = new GdCategoryMst();
                lObjGdCategoryMst.setId(cursor.getInt(0));
                lObjGdCategoryMst.setCategoryName(cursor.getString(1));
                lObjGdCategoryMst.setImagePath(cursor.getString(2));

                // Adding to list
                gdcategoryList.add(lObjGdCategoryMst);

            } while (cursor.moveToNext());
        }

//        closing connection
        db.close();
        cursor.close();

        return gdcategoryList;
    }

    /**
     * Despite the singular parameter name, the value goes into IN(...), so "1,3" returns up to two
     * categories. The value is spliced in as text, not bound.
     */
    public List<GdCategoryMst> getAllGdCategoriesFromCategoryId(String category_id) {
        List<GdCategoryMst> gdcategoryList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + lStrTblGdCategory + " WHERE " + lStrId + " IN(" + category_id + ")";
        Log.d("Query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                GdCategoryMst lObjGdCategoryMst = new GdCategoryMst();
                lObjGdCategoryMst.setId(cursor.getInt(0));
                lObjGdCategoryMst.setCategoryName(cursor.getString(1));
                lObjGdCategoryMst.setImagePath(cursor.getString(2));

                // Adding to list
                gdcategoryList.add(lObjGdCategoryMst);

            } while (cursor.moveToNext());
        }

//        closing connection
        db.close();
        cursor.close();

        return gdcategoryList;
    }

    /**
     * Returns the GD questions whose category_id equals the argument, as an ArrayList.
     */
    public ArrayList<GdQuestion> getGdQuestionsFromCategory(int category_id) {
        ArrayList<GdQuestion> gdquestionsList = new ArrayList<>();

        // The id is quoted as text. Because category_id has INTEGER affinity, SQLite converts '4'
        // to 4 before comparing, so stored rows with category 4 match.
        String selectQuery = "SELECT  * FROM " + lStrTblGdQuestion + " WHERE category_id = '" + category_id + "'";
        Log.d("Query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                GdQuestion lObjGdQuestionMst = new GdQuestion();
                lObjGdQuestionMst.setId(cursor.getInt(0));
                lObjGdQuestionMst.setCategoryId(cursor.getInt(1));
                lObjGdQuestionMst.setQuestion(cursor.getString(2));
                lObjGdQuestionMst.setAnswer(cursor.getString(3));
                // GD questions have only five columns, so there is no setVideoId here, unlike the
                // interview question getters.
                lObjGdQuestionMst.setFavouriteFlag(cursor.getString(4));

                // Adding to list
                gdquestionsList.add(lObjGdQuestionMst);

            } while (cursor.moveToNext());
        }

//        closing connection
        db.close();
        cursor.close();

        return gdquestionsList;
    }

    // Getting all Categories
    public List<IqaCategoryMst> getAllCategories() {
        // Reads all interview categories with the same index mapping as the CREATE string: 0 id, 1
        // name, 2 image path.
        List<IqaCategoryMst> categoryList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + lStrTblCategory;
        Log.d("Query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                IqaCategoryMst lObjIqaCategoryMst = new IqaCategoryMst();
                lObjIqaCategoryMst.setId(cursor.getInt(0));
                lObjIqaCategoryMst.setCategoryName(cursor.getString(1));
                lObjIqaCategoryMst.setImagePath(cursor.getString(2));

                // Adding to list
                categoryList.add(lObjIqaCategoryMst);

            } while (cursor.moveToNext());
        }

//        closing connection
        db.close();
        cursor.close();

        return categoryList;
    }

    /**
     * Returns the topics under one interview category. The quoted comparison matches the integer
     * column through affinity, as in getGdQuestionsFromCategory.
     */
    public List<IqaTopicMpg> getTopicFromCategory(int category_id) {
        List<IqaTopicMpg> topicList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + lStrTblTopic + " WHERE category_id = '" + category_id + "'";
        Log.d("Query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                IqaTopicMpg lObjIqaTopicMpg = new IqaTopicMpg();
                lObjIqaTopicMpg.setId(cursor.getInt(0));
                lObjIqaTopicMpg.setCategoryId(cursor.getInt(1));
                lObjIqaTopicMpg.setTopicName(cursor.getString(2));
                lObjIqaTopicMpg.setImagePath(cursor.getString(3));

                // Adding to list
                topicList.add(lObjIqaTopicMpg);

            } while (cursor.moveToNext());
        }

//        closing connection
        db.close();
        cursor.close();

        return topicList;
    }

    /**
     * Returns every interview question for one topic. No ORDER BY is applied, so the list keeps
     * the table's scan order.
     */
    public ArrayList<IqaQuestion> getQuestionsFromTopic(int topic_id) {
        ArrayList<IqaQuestion> iqaquestionsList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + lStrTblQuestion + " WHERE topic_id = '" + topic_id + "'";
        Log.d("Query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                IqaQuestion lObjQuestionMst = new IqaQuestion();
                lObjQuestionMst.setId(cursor.getInt(0));
                lObjQuestionMst.setTopicId(cursor.getInt(1));
                lObjQuestionMst.setQuestion(cursor.getString(2));
                lObjQuestionMst.setAnswer(cursor.getString(3));
                lObjQuestionMst.setFavouriteFlag(cursor.getString(4));
                // Questions stored without a video id come back as "" because insertQuestion
                // substituted it for null.
                lObjQuestionMst.setVideoId(cursor.getString(5));

                // Adding to list
                iqaquestionsList.add(lObjQuestionMst);

            } while (cursor.moveToNext());
        }

//        closing connection
        db.close();
        cursor.close();

        return iqaquestionsList;
    }

    /**
     * Sets favourite_flag to lStrValue on every IQA_QUESTION row whose id equals questionId and
     * returns how many rows changed. The result is 0 if no row has that id, and can exceed 1 if
     * duplicate ids were inserted.
     */
    public int setQuestionAsFavourite(int questionId, String lStrValue) {
        SQLiteDatabase db = this.getWritableDatabase();

        String strSQL = "UPDATE " + lStrTblQuestion + " SET " + lStrFavouriteFlag + "=?" + " WHERE " + lStrId + "=?";

        SQLiteStatement statement = db.compileStatement(strSQL);
        statement.bindString(1, lStrValue);
        statement.bindLong(2, questionId);
        // executeUpdateDelete returns the SQLite change count for this one statement. Only the
        // statement is closed afterward; the database handle stays open.
        int iRow = statement.executeUpdateDelete();
        statement.close();

        return iRow;
    }

    /**
     * Collects every interview question marked as favourite across all topics.
     */
    public ArrayList<IqaQuestion> getFavouriteQuestions() {
        ArrayList<IqaQuestion> iqaquestionList = new ArrayList<>();

        // The = comparison uses SQLite's default case-sensitive BINARY collation, so only an exact
        // 'Y' matches ('y' does not). ORDER BY topic_id keeps each topic's favourites next to one
        // another.
        String selectQuery = "SELECT  * FROM " + lStrTblQuestion + " WHERE " + lStrFavouriteFlag + " = 'Y' ORDER BY " + lStrTopicId;
        Log.d("Query", selectQuery);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                IqaQuestion lObjIqaQuestion = new IqaQuestion();
                lObjIqaQuestion.setId(cursor.getInt(0));
                lObjIqaQuestion.setTopicId(cursor.getInt(1));
                lObjIqaQuestion.setQuestion(cursor.getString(2));
                lObjIqaQuestion.setAnswer(cursor.getString(3));
                lObjIqaQuestion.setFavouriteFlag(cursor.getString(4));
                lObjIqaQuestion.setVideoId(cursor.getString(5));

                iqaquestionList.add(lObjIqaQuestion);

            } while (cursor.moveToNext());
        }

//        close connection
        db.close();
        cursor.close();

        return iqaquestionList;
    }

    /**
     * The GD counterpart of getFavouriteQuestions. It is ordered by category_id because GD
     * questions belong to categories rather than topics.
     */
    public ArrayList<GdQuestion> getGdFavouriteQuestions() {
        ArrayList<GdQuestion> gdquestionList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + lStrTblGdQuestion + " WHERE " + lStrFavouriteFlag + " = 'Y' ORDER BY " + lStrCategoryId;
        Log.d("Query", selectQuery);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                GdQuestion lObjGdQuestion = new GdQuestion();
                lObjGdQuestion.setId(cursor.getInt(0));
                lObjGdQuestion.setCategoryId(cursor.getInt(1));
                lObjGdQuestion.setQuestion(cursor.getString(2));
                lObjGdQuestion.setAnswer(cursor.getString(3));
                lObjGdQuestion.setFavouriteFlag(cursor.getString(4));

                gdquestionList.add(lObjGdQuestion);

            } while (cursor.moveToNext());
        }

//        close connection
        db.close();
        cursor.close();

        return gdquestionList;
    }

    /**
     * Updates the flag of GD_QUESTION rows by id and returns the number of rows changed. Like the
     * other setters, it leaves the database open.
     */
    public int setGdQuestionAsFavourite(int questionId, String lStrValue) {
        SQLiteDatabase db = this.getWritableDatabase();

        String strSQL = "UPDATE " + lStrTblGdQuestion + " SET " + lStrFavouriteFlag + "=?" + " WHERE " + lStrId + "=?";

        SQLiteStatement statement = db.compileStatement(strSQL);
        statement.bindString(1, lStrValue);
        statement.bindLong(2, questionId);
        int iRow = statement.executeUpdateDelete();
        statement.close();

        return iRow;
    }

    /**
     * Writes the interview-tip categories from ConfigureMasterData.addTipsCategories into
     * IQA_TIPS_CATEGORY_MST in one transaction.
     */
    public void insertTipsCategory() {

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ConfigureMasterData lObjCategory = new ConfigureMasterData();
            List<IqaTipsCategoryMst> lAryCategory = lObjCategory.addTipsCategories();

            db.beginTransactionNonExclusive();
            SQLiteStatement stmt;
            String sql = "INSERT INTO " + lStrTblInterviewTips + " ( " + lStrId + ", " + lStrCategoryName + " ," + lStrImagePath + ") VALUES ( ?, ?, ? )";

            stmt = db.compileStatement(sql);
            for (int i = 0; i < lAryCategory.size(); i++) {

                IqaTipsCategoryMst lObjCategoryMst = lAryCategory.get(i);   // Single object

                stmt.bindString(1, String.valueOf(lObjCategoryMst.getId()));
                stmt.bindString(2, lObjCategoryMst.getCategoryName());
                stmt.bindString(3, lObjCategoryMst.getImagePath());

                stmt.execute();
                stmt.clearBindings();
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Inserts the tip topics ConfigureMasterData returns for tip_id. Each row carries its own
     * description, image path and initial favourite flag.
     */
    public void insertTipsTopic(int tip_id) {

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ConfigureMasterData lObjTopic = new ConfigureMasterData();
            List<IqaTipsTopicMpg> lAryTopic = lObjTopic.addInterviewTipsTopic(tip_id);

            db.beginTransactionNonExclusive();
            SQLiteStatement stmt;
            // Six placeholders matching the six CREATE columns of IQA_TIPS_TOPIC_MPG in order.
            String sql = "INSERT INTO " + lStrTblInterviewTipTopic + " ( " + lStrId + ", " + lStrTipId + " ," + lStrTopicName + " ," + lStrTipTopicDesc + " ," + lStrImagePath + " ," + lStrFavouriteFlag + ") VALUES ( ?, ?, ?, ?, ?, ? )";

            stmt = db.compileStatement(sql);
            for (int i = 0; i < lAryTopic.size(); i++) {

                IqaTipsTopicMpg lObjTopicMpg = lAryTopic.get(i);   // Single object

                stmt.bindString(1, String.valueOf(lObjTopicMpg.getId()));
                stmt.bindString(2, String.valueOf(lObjTopicMpg.getTipId()));
                stmt.bindString(3, lObjTopicMpg.getTopicName());
                stmt.bindString(4, lObjTopicMpg.getTopicDesc());
                stmt.bindString(5, lObjTopicMpg.getImagePath());
                stmt.bindString(6, lObjTopicMpg.getFavouriteFlag());

                stmt.execute();
                stmt.clearBindings();
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Reads every tips category. getTipsCategoriesFromTipId is the filtered variant.
     */
    public List<IqaTipsCategoryMst> getTipsCategories() {
        List<IqaTipsCategoryMst> tipsList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + lStrTblInterviewTips;
        Log.d("Query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                IqaTipsCategoryMst lObjIqaTipsCategoryMst = new IqaTipsCategoryMst();
                lObjIqaTipsCategoryMst.setId(cursor.getInt(0));
                lObjIqaTipsCategoryMst.setCategoryName(cursor.getString(1));
                lObjIqaTipsCategoryMst.setImagePath(cursor.getString(2));

                // Adding to list
                tipsList.add(lObjIqaTipsCategoryMst);

            } while (cursor.moveToNext());
        }

//        closing connection
        db.close();
        cursor.close();

        return tipsList;
    }

    /**
     * The parameter is matched against the id column of the tips category table inside IN(...), so
     * "2,6" returns the categories with id 2 and 6.
     */
    public List<IqaTipsCategoryMst> getTipsCategoriesFromTipId(String category_id) {
        List<IqaTipsCategoryMst> tipsList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + lStrTblInterviewTips + " WHERE " + lStrId + " IN(" + category_id + ")";
        Log.d("Query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                IqaTipsCategoryMst lObjIqaTipsCategoryMst = new IqaTipsCategoryMst();
                lObjIqaTipsCategoryMst.setId(cursor.getInt(0));
                lObjIqaTipsCategoryMst.setCategoryName(cursor.getString(1));
                lObjIqaTipsCategoryMst.setImagePath(cursor.getString(2));

                // Adding to list
                tipsList.add(lObjIqaTipsCategoryMst);

            } while (cursor.moveToNext());
        }

//        closing connection
        db.close();
        cursor.close();

        return tipsList;
    }

    /**
     * Returns the tip topics under one tips category. The integer is concatenated unquoted, so the
     * comparison is numeric.
     */
    public List<IqaTipsTopicMpg> getTopicFromTipId(int tipId) {
        List<IqaTipsTopicMpg> topicList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + lStrTblInterviewTipTopic + " WHERE " + lStrTipId + " = " + tipId;
        Log.d("Query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                IqaTipsTopicMpg lObjIqaTipsTopicMpg = new IqaTipsTopicMpg();
                lObjIqaTipsTopicMpg.setId(cursor.getInt(0));
                // tip_id is read as text and parsed back to an integer. A stored 3 is returned by
                // getString as "3" and becomes 3.
                lObjIqaTipsTopicMpg.setTipId(Integer.valueOf(cursor.getString(1)));
                lObjIqaTipsTopicMpg.setTopicName(cursor.getString(2));
                lObjIqaTipsTopicMpg.setTopicDesc(cursor.getString(3));
                lObjIqaTipsTopicMpg.setImagePath(cursor.getString(4));
                lObjIqaTipsTopicMpg.setFavouriteFlag(cursor.getString(5));

                // Adding to list
                topicList.add(lObjIqaTipsTopicMpg);

            } while (cursor.moveToNext());
        }

//        closing connection
        db.close();
        cursor.close();

        return topicList;
    }

    /**
     * Returns every tip topic whose flag is exactly 'Y'. With no ORDER BY, topics from different
     * categories may come back interleaved.
     */
    public List<IqaTipsTopicMpg> getFavouriteTips() {
        List<IqaTipsTopicMpg> topicList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + lStrTblInterviewTipTopic + " WHERE " + lStrFavouriteFlag + " = 'Y'";
        Log.d("Query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                IqaTipsTopicMpg lObjIqaTipsTopicMpg = new IqaTipsTopicMpg();
                lObjIqaTipsTopicMpg.setId(cursor.getInt(0));
                lObjIqaTipsTopicMpg.setTipId(Integer.valueOf(cursor.getString(1)));
                lObjIqaTipsTopicMpg.setTopicName(cursor.getString(2));
                lObjIqaTipsTopicMpg.setTopicDesc(cursor.getString(3));
                lObjIqaTipsTopicMpg.setImagePath(cursor.getString(4));
                lObjIqaTipsTopicMpg.setFavouriteFlag(cursor.getString(5));

                // Adding to list
                topicList.add(lObjIqaTipsTopicMpg);

            } while (cursor.moveToNext());
        }

//        closing connection
        db.close();
        cursor.close();

        return topicList;
    }

    /**
     * Matches on the tip topic's own id, not on tip_id, so exactly one topic is updated when ids
     * are unique. The return value is the number of rows changed.
     */
    public int setTipAsFavourite(int tipId, String lStrValue) {
        SQLiteDatabase db = this.getWritableDatabase();

        String strSQL = "UPDATE " + lStrTblInterviewTipTopic + " SET " + lStrFavouriteFlag + "=?" + " WHERE " + lStrId + "=?";

        SQLiteStatement statement = db.compileStatement(strSQL);
        statement.bindString(1, lStrValue);
        statement.bindLong(2, tipId);
        int iRow = statement.executeUpdateDelete();
        statement.close();

        return iRow;
    }

    /**
     * Returns the tip topic whose id equals randomInt; the number is chosen by the caller. The
     * result is never null: with no match, the initial empty IqaTipsTopicMpg is returned with its
     * default field values.
     */
    public IqaTipsTopicMpg getRandomTips(int randomInt) {
        IqaTipsTopicMpg lObjIqaTipsTopicMpg = new IqaTipsTopicMpg();

        String selectQuery = "SELECT  * FROM " + lStrTblInterviewTipTopic + " WHERE " + lStrId + " = " + randomInt;
        Log.d("Query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // the last matching row wins
        if (cursor.moveToFirst()) {
            do {

                lObjIqaTipsTopicMpg = new IqaTipsTopicMpg();
                lObjIqaTipsTopicMpg.setId(cursor.getInt(0));
                lObjIqaTipsTopicMpg.setTipId(Integer.valueOf(cursor.getString(1)));
                lObjIqaTipsTopicMpg.setTopicName(cursor.getString(2));
                lObjIqaTipsTopicMpg.setTopicDesc(cursor.getString(3));
                lObjIqaTipsTopicMpg.setImagePath(cursor.getString(4));
                lObjIqaTipsTopicMpg.setFavouriteFlag(cursor.getString(5));

            } while (cursor.moveToNext());
        }

//        closing connection
        db.close();
        cursor.close();

        return lObjIqaTipsTopicMpg;
    }

    public String getTipCategoryFromId(int tipId) {
        // Stays "" when no tips category has this id, so callers get an empty name rather than
        // null.
        String strCategory = "";

        String selectQuery = "SELECT  * FROM " + lStrTblInterviewTips + " WHERE " + lStrId + " = " + tipId;
        Log.d("Query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // category name of the first matching row
        if (cursor.moveToFirst()) {
            strCategory = cursor.getString(1);
        }

//        closing connection
        db.close();
        cursor.close();

        return strCategory;
    }

    /**
     * Reads all puzzle categories. Column 1 is puzzle_category_name, mapped onto
     * setPuzzleCategoryName.
     */
    public List<IqaPuzzleMst> getPuzzleCategory() {
        List<IqaPuzzleMst> iqaPuzzleCategoryList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + lStrTblPuzzle;
        Log.d("Query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                IqaPuzzleMst lObjPuzzleCategoryMst = new IqaPuzzleMst();
                lObjPuzzleCategoryMst.setId(cursor.getInt(0));
                lObjPuzzleCategoryMst.setPuzzleCategoryName(cursor.getString(1));
                lObjPuzzleCategoryMst.setImagePath(cursor.getString(2));

                // Adding to list
                iqaPuzzleCategoryList.add(lObjPuzzleCategoryMst);

            } while (cursor.moveToNext());
        }

//        closing connection
        db.close();
        cursor.close();

        return iqaPuzzleCategoryList;
    }

    /**
     * Returns the details of one puzzle category. The ORDER BY sorts the flag text in descending
     * order, so rows flagged 'Y' come before rows whose flag sorts lower, for example 'N'.
     * Favourites therefore head the list.
     */
    public ArrayList<IqaPuzzleDtls> getPuzzleDtlsFromId(int puzzle_id) {
        ArrayList<IqaPuzzleDtls> iqaPuzzleDtlsList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + lStrTblPuzzleDtls + " WHERE " + lStrPuzzleId + " = '" + puzzle_id + "' ORDER BY " + lStrFavouriteFlag + " DESC ";
        Log.d("Query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                IqaPuzzleDtls lObjPuzzleDtlsMst = new IqaPuzzleDtls();
                lObjPuzzleDtlsMst.setId(cursor.getInt(0));
                lObjPuzzleDtlsMst.setPuzzleId(cursor.getInt(1));
                lObjPuzzleDtlsMst.setPuzzleTitle(cursor.getString(2));
                lObjPuzzleDtlsMst.setPuzzleDesc(cursor.getString(3));
                lObjPuzzleDtlsMst.setPuzzleTip(cursor.getString(4));
                lObjPuzzleDtlsMst.setPuzzleSolution(cursor.getString(5));
                lObjPuzzleDtlsMst.setImagePath(cursor.getString(6));
                lObjPuzzleDtlsMst.setFavouriteFlag(cursor.getString(7));

                // Adding to list
                iqaPuzzleDtlsList.add(lObjPuzzleDtlsMst);

            } while (cursor.moveToNext());
        }

//        closing connection
        db.close();
        cursor.close();

        return iqaPuzzleDtlsList;
    }

    /**
     * Unlike getRandomTips, this returns null when no detail row has the given id. When the id is
     * duplicated, only the first row read is returned.
     */
    public IqaPuzzleDtls getPuzzleDtlsById(int id) {
        IqaPuzzleDtls lObjPuzzleDtlsMst = null;
        String selectQuery = "SELECT  * FROM " + lStrTblPuzzleDtls + " WHERE " + lStrId + " = '" + id + "'";
        Log.d("Query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // reading the first matching row
        if (cursor.moveToFirst()) {
            lObjPuzzleDtlsMst = new IqaPuzzleDtls();
            lObjPuzzleDtlsMst.setId(cursor.getInt(0));
            lObjPuzzleDtlsMst.setPuzzleId(cursor.getInt(1));
            lObjPuzzleDtlsMst.setPuzzleTitle(cursor.getString(2));
            lObjPuzzleDtlsMst.setPuzzleDesc(cursor.getString(3));
            lObjPuzzleDtlsMst.setPuzzleTip(cursor.getString(4));
            lObjPuzzleDtlsMst.setPuzzleSolution(cursor.getString(5));
            lObjPuzzleDtlsMst.setImagePath(cursor.getString(6));
            lObjPuzzleDtlsMst.setFavouriteFlag(cursor.getString(7));
        }

//        closing connection
        db.close();
        cursor.close();

        return lObjPuzzleDtlsMst;
    }

    /**
     * Sets the flag of IQA_PUZZLE_DTLS rows by detail id and returns the change count. This flag
     * is also what getPuzzleDtlsFromId orders by, so changing it moves the puzzle within that
     * list.
     */
    public int setPuzzleAsFavourite(int detailId, String lStrValue) {
        SQLiteDatabase db = this.getWritableDatabase();

        String strSQL = "UPDATE " + lStrTblPuzzleDtls + " SET " + lStrFavouriteFlag + "=?" + " WHERE " + lStrId + "=?";

        SQLiteStatement statement = db.compileStatement(strSQL);
        statement.bindString(1, lStrValue);
        statement.bindLong(2, detailId);
        int iRow = statement.executeUpdateDelete();
        statement.close();

        return iRow;
    }

    /**
     * Returns the music entries of one type. The type is compared as an unquoted integer against
     * the INT column that insertSpaceMusicData filled with bindLong.
     */
    public List<SpaceMusicMst> getMusicData(int lIntMusicType) {
        List<SpaceMusicMst> lObjSpaceMusicList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + lStrTblMusicDtls + " WHERE " + lStrMusicType + " = " + lIntMusicType;
        Log.d("Query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                SpaceMusicMst lobjMusicMst = new SpaceMusicMst();
                lobjMusicMst.setId(cursor.getInt(0));
                lobjMusicMst.setMusicTitle(cursor.getString(1));
                lobjMusicMst.setMusicLink(cursor.getString(2));
                // getInt reads back the numeric type stored by bindLong, completing the round trip
                // of column index 3.
                lobjMusicMst.setMusicType(cursor.getInt(3));

                // Adding to list
                lObjSpaceMusicList.add(lobjMusicMst);

            } while (cursor.moveToNext());
        }

//        closing connection
        db.close();
        cursor.close();

        return lObjSpaceMusicList;
    }

}
