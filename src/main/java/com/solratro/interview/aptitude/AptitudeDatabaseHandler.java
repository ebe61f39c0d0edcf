package com.solratro.interview.aptitude;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the aptitude questions' own SQLite file (separate from DatabaseHandler's). The table is
 * empty at first: CollectionDemoActivity fills a category through the Easy/Medium/Hard prepare
 * classes the first time its questions are asked for and none are stored.
 */
public class AptitudeDatabaseHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "APTITUDE_QUESTIONS";

    // Table Name
    private static final String lStrTblQuestion = "APTITUDE_QUESTION";

    // Question Table Columns names
    private static final String lStrId = "id";
    private static final String lStrQuestion = "question";
    private static final String lStrAns1 = "ans1";
    private static final String lStrAns2 = "ans2";
    private static final String lStrAns3 = "ans3";
    private static final String lStrAns4 = "ans4";
    private static final String lStrCategory = "category";
    private static final String lStrCorrectAnswer = "correct_answer";
    private static final String lStrDifficulty = "difficulty";
    private static final String lStrSolution = "solution";
    private static final String lStrFavouriteFlag = "favourite_flag";

    // Every reader selects these columns in this order and reads them by position.
    private static final String lStrSelect = "SELECT " + lStrId + ", " + lStrQuestion + ", " + lStrAns1 + ", " +
            lStrAns2 + ", " + lStrAns3 + ", " + lStrAns4 + ", " + lStrCategory + ", " + lStrCorrectAnswer + ", " +
            lStrDifficulty + ", " + lStrSolution + ", " + lStrFavouriteFlag + " FROM " + lStrTblQuestion;

    public AptitudeDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_QUESTION_TABLE = "CREATE TABLE " + lStrTblQuestion + " (" + lStrId + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                lStrQuestion + " TEXT, " + lStrAns1 + " TEXT, " + lStrAns2 + " TEXT, " + lStrAns3 + " TEXT, " +
                lStrAns4 + " TEXT, " + lStrCategory + " TEXT, " + lStrCorrectAnswer + " INT, " +
                lStrDifficulty + " TEXT, " + lStrSolution + " TEXT, " + lStrFavouriteFlag + " TEXT )";
        db.execSQL(CREATE_QUESTION_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + lStrTblQuestion);
        onCreate(db);
    }

    /**
     * Writes the given questions in one transaction, each with favourite flag "N". The ids are
     * given by the table.
     */
    public void insertQuestions(List<Question> pLstQuestion) {

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            db.beginTransactionNonExclusive();
            String sql = "INSERT INTO " + lStrTblQuestion + " ( " + lStrQuestion + ", " + lStrAns1 + ", " + lStrAns2 + ", " +
                    lStrAns3 + ", " + lStrAns4 + ", " + lStrCategory + ", " + lStrCorrectAnswer + ", " + lStrDifficulty + ", " +
                    lStrSolution + ", " + lStrFavouriteFlag + ") VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

            SQLiteStatement stmt = db.compileStatement(sql);
            for (Question lObjQuestion : pLstQuestion) {
                stmt.bindString(1, lObjQuestion.get_text());
                stmt.bindString(2, lObjQuestion.get_ans1());
                stmt.bindString(3, lObjQuestion.get_ans2());
                stmt.bindString(4, lObjQuestion.get_ans3());
                stmt.bindString(5, lObjQuestion.get_ans4());
                stmt.bindString(6, lObjQuestion.get_category());
                stmt.bindLong(7, lObjQuestion.getCorrect_answer());
                stmt.bindString(8, lObjQuestion.getDifficulty());
                stmt.bindString(9, lObjQuestion.getSolution());
                stmt.bindString(10, "N");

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
     * All levels of one category code, in insertion order (used for difficulty "ALL").
     */
    public List<Question> getAllQuestions(String pStrCategory) {
        return getQuestions(lStrSelect + " WHERE " + lStrCategory + " = ? ORDER BY " + lStrId,
                new String[]{pStrCategory});
    }

    /**
     * One level (EASY, MEDIUM or HARD) of one category code.
     */
    public List<Question> getDifficultyQuestions(String pStrCategory, String pStrDifficulty) {
        return getQuestions(lStrSelect + " WHERE " + lStrCategory + " = ? AND " + lStrDifficulty + " = ? ORDER BY " + lStrId,
                new String[]{pStrCategory, pStrDifficulty});
    }

    /**
     * Questions of every category whose flag is "Y", kept together by category.
     */
    public List<Question> getFavouriteQuestions() {
        return getQuestions(lStrSelect + " WHERE " + lStrFavouriteFlag + " = ? ORDER BY " + lStrCategory + ", " + lStrId,
                new String[]{"Y"});
    }

    /**
     * Writes the flag ("Y" or "N") of one question. Returns the number of rows changed.
     */
    public int setQuestionAsFavourite(int questionId, String lStrValue) {
        SQLiteDatabase db = this.getWritableDatabase();

        String strSQL = "UPDATE " + lStrTblQuestion + " SET " + lStrFavouriteFlag + " = ? WHERE " + lStrId + " = ?";

        SQLiteStatement statement = db.compileStatement(strSQL);
        statement.bindString(1, lStrValue);
        statement.bindLong(2, questionId);
        int iRow = statement.executeUpdateDelete();
        statement.close();

        return iRow;
    }

    private List<Question> getQuestions(String pStrQuery, String[] pStrArgs) {
        List<Question> lLstQuestion = new ArrayList<Question>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(pStrQuery, pStrArgs);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                lLstQuestion.add(new Question(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getInt(7), cursor.getString(8), cursor.getString(9), cursor.getString(10)));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return lLstQuestion;
    }
}
