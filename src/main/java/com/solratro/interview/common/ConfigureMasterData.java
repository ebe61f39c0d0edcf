/*
 * Builds in memory the seed content for the app's tables: interview categories, interview topics
 * and questions, GD categories and topics, tips categories and tips. The category and topic lists
 * are returned whole. The question, GD and tip methods create every row on each call, then return
 * only those whose getTopicId, getCategoryId or getTipId equals the argument, so a caller seeds
 * one group per call. Rows are linked through numeric ids, not names, and every method returns a
 * new list of new objects, so callers can keep or change what they get.
 */
package com.solratro.interview.common;

import com.solratro.interview.gd.valueobject.GdCategoryMst;
import com.solratro.interview.gd.valueobject.GdQuestion;
import com.solratro.interview.interviewTip.valueobject.IqaTipsCategoryMst;
import com.solratro.interview.interviewTip.valueobject.IqaTipsTopicMpg;
import com.solratro.interview.valueobject.IqaCategoryMst;
import com.solratro.interview.valueobject.IqaQuestion;
import com.solratro.interview.valueobject.IqaTopicMpg;

import java.util.ArrayList;
import java.util.List;

/**
 * The content DatabaseHandler inserts: interview categories, topics and questions, GD categories
 * and topics, tips categories and tips. Category and interview topic image paths are relative to
 * the assets folder; tip image paths are full URIs (CardsDataAdapter loads them as they are).
 * Every favourite flag starts "N".
 */
public class ConfigureMasterData {

    /**
     * Prefix that turns an assets-relative path into a file URI. Only the tip rows use it, so tips
     * carry full URIs while every other image path here stays relative.
     */
    private static final String lStrAsset = "file:///android_asset/";

    /**
     * Ids 1 to 3 are the values used again as the second argument of the topic rows below; a new
     * category needs an id not already used.
     */
    public List<IqaCategoryMst> addInterviewCategories() {
        List<IqaCategoryMst> lLstCategory = new ArrayList<>();
        lLstCategory.add(new IqaCategoryMst(1, "HR Interview", "images/cat_hr.png"));
        lLstCategory.add(new IqaCategoryMst(2, "Java", "images/cat_java.png"));
        lLstCategory.add(new IqaCategoryMst(3, "SQL & Databases", "images/cat_sql.png"));
        return lLstCategory;
    }

    /**
     * Six topics with ids 1 to 6, two per category value: topics 1 and 2 carry 1, topics 3 and 4
     * carry 2, and topics 5 and 6 carry 3.
     */
    public List<IqaTopicMpg> addInterviewTopic() {
        List<IqaTopicMpg> lLstTopic = new ArrayList<>();
        // Rows with the same second argument share one image path here, so a new topic in an
        // existing group can reuse that file.
        lLstTopic.add(new IqaTopicMpg(1, 1, "Introduction", "images/topic_hr.png"));
        lLstTopic.add(new IqaTopicMpg(2, 1, "Career Goals", "images/topic_hr.png"));
        lLstTopic.add(new IqaTopicMpg(3, 2, "Core Java Basics", "images/topic_java.png"));
        lLstTopic.add(new IqaTopicMpg(4, 2, "Collections", "images/topic_java.png"));
        lLstTopic.add(new IqaTopicMpg(5, 3, "SQL Queries", "images/topic_sql.png"));
        lLstTopic.add(new IqaTopicMpg(6, 3, "Database Design", "images/topic_sql.png"));
        return lLstTopic;
    }

    /**
     * Returns only the questions of the given topic.
     */
    public List<IqaQuestion> addInterviewQuestions(int topicId) {
        // All thirteen questions are built on every call and then filtered, so each call costs the
        // same whatever topicId is, and no list is shared between calls.
        List<IqaQuestion> lLstAll = new ArrayList<>();
        // Question ids are the second argument times 100 plus a running number; for example, 402
        // is the second row whose second argument is 4. Ids stay unique only while each group has
        // fewer than 100 rows.
        lLstAll.add(new IqaQuestion(101, 1, "Tell me about yourself.",
                "Give a short, professional summary of about two minutes: your education, your relevant experience, two or three key skills with an example of each, and why they make you a good fit for this role. Leave out personal details that have nothing to do with the job.", "N", ""));
        lLstAll.add(new IqaQuestion(102, 1, "What are your strengths and weaknesses?",
                "Name a strength that matters for the job and prove it with a short example. For the weakness, choose a real one that is not critical for the role and explain what you are doing to improve it, for example a course you are taking or a habit you have built.", "N", ""));
        lLstAll.add(new IqaQuestion(201, 2, "Where do you see yourself in five years?",
                "Show ambition that fits the company: say you want to have grown into a more skilled and responsible role in this field, perhaps leading a small team or owning a product area, while still learning. Avoid naming a different career or the interviewer's own job.", "N", ""));
        lLstAll.add(new IqaQuestion(202, 2, "Why do you want to join our company?",
                "Research the company first. Mention something specific, such as its products, values or growth, and connect it to your own skills and goals. The answer should show what you can contribute, not only what you will gain.", "N", ""));
        // The 300 series has three rows, the only group here with more than two.
        lLstAll.add(new IqaQuestion(301, 3, "What is the difference between JDK, JRE and JVM?",
                "The JVM (Java Virtual Machine) runs Java bytecode. The JRE (Java Runtime Environment) is the JVM plus the core class libraries needed to run programs. The JDK (Java Development Kit) is the JRE plus development tools such as the compiler javac, the debugger and javadoc.", "N", ""));
        lLstAll.add(new IqaQuestion(302, 3, "What is the difference between == and equals() in Java?",
                "For objects, == compares references, that is whether both variables point to the same object. equals() compares logical content as defined by the class; String, for example, compares characters. If a class overrides equals() it must also override hashCode().", "N", ""));
        lLstAll.add(new IqaQuestion(303, 3, "Why is String immutable in Java?",
                "Immutable strings can be shared safely from the string pool, are thread-safe without synchronization, can cache their hash code (useful as HashMap keys), and are safe to use for class names, file paths and network addresses because they cannot be changed after a check.", "N", ""));
        lLstAll.add(new IqaQuestion(401, 4, "What is the difference between ArrayList and LinkedList?",
                "ArrayList is backed by a resizable array: get(index) is O(1), but inserting or removing in the middle shifts elements, O(n). LinkedList is a doubly linked list: adding or removing at the ends is O(1), but get(index) walks the list, O(n), and each node uses extra memory.", "N", ""));
        lLstAll.add(new IqaQuestion(402, 4, "How does HashMap work internally?",
                "HashMap keeps an array of buckets. The key's hashCode() picks the bucket; entries that land in the same bucket are kept in a linked list (a balanced tree from Java 8 when a bucket grows large), and equals() finds the right key. When the size passes capacity times load factor (0.75 by default) the table doubles and entries are rehashed.", "N", ""));
        lLstAll.add(new IqaQuestion(501, 5, "What is the difference between WHERE and HAVING?",
                "WHERE filters rows before grouping and cannot use aggregate functions. HAVING filters groups after GROUP BY and can use aggregates, for example HAVING COUNT(*) > 5.", "N", ""));
        lLstAll.add(new IqaQuestion(502, 5, "What is the difference between DELETE, TRUNCATE and DROP?",
                "DELETE removes selected rows (with an optional WHERE), is logged row by row and can be rolled back. TRUNCATE removes all rows at once, is faster and resets storage, but keeps the table. DROP removes the table itself, its structure, data and indexes.", "N", ""));
        lLstAll.add(new IqaQuestion(601, 6, "What is normalization? Explain 1NF, 2NF and 3NF.",
                "Normalization organises tables to reduce redundancy and update anomalies. 1NF: every column holds atomic values and there are no repeating groups. 2NF: 1NF and every non-key column depends on the whole primary key. 3NF: 2NF and no non-key column depends on another non-key column (no transitive dependency).", "N", ""));
        lLstAll.add(new IqaQuestion(602, 6, "What is the difference between a primary key and a unique key?",
                "Both enforce unique values. A table has only one primary key and it cannot be NULL; it usually identifies the row and is often the clustered index. A table can have several unique keys, and they may allow NULL values.", "N", ""));

        List<IqaQuestion> lLstQuestion = new ArrayList<>();
        // A plain filter that keeps list order, so one group comes out in the order written above.
        // A topicId with no rows, such as 7, gives an empty list, not null.
        for (IqaQuestion lObjQuestion : lLstAll) {
            if (lObjQuestion.getTopicId() == topicId) {
                lLstQuestion.add(lObjQuestion);
            }
        }
        return lLstQuestion;
    }

    /**
     * Three GD categories with ids 1 to 3; the GD rows below use the same values as their second
     * argument.
     */
    public List<GdCategoryMst> addGdCategories() {
        List<GdCategoryMst> lLstCategory = new ArrayList<>();
        lLstCategory.add(new GdCategoryMst(1, "Social Issues", "images/gd_social.png"));
        lLstCategory.add(new GdCategoryMst(2, "Technology", "images/gd_technology.png"));
        lLstCategory.add(new GdCategoryMst(3, "Abstract Topics", "images/gd_abstract.png"));
        return lLstCategory;
    }

    /**
     * Returns only the GD topics of the given category.
     */
    public List<GdQuestion> addGdQuestions(int categoryId) {
        // GD ids simply run 1 to 6 with no per-group numbering, two rows for each second-argument
        // value from 1 to 3.
        List<GdQuestion> lLstAll = new ArrayList<>();
        lLstAll.add(new GdQuestion(1, 1, "Should social media be regulated?",
                "For: regulation can curb fake news, hate speech and misuse of personal data. Against: it may limit free speech and give governments too much control. A balanced view points to clear rules on data and harmful content with independent oversight.", "N"));
        lLstAll.add(new GdQuestion(2, 1, "Work from home: boon or bane?",
                "Boon: no commuting, flexible hours, access to talent from anywhere and lower office costs. Bane: isolation, blurred work-life boundaries and harder teamwork and mentoring. Many organisations settle on a hybrid model.", "N"));
        lLstAll.add(new GdQuestion(3, 2, "Will artificial intelligence create more jobs than it destroys?",
                "AI automates routine tasks and can replace some roles, but it also creates new work in data, model building, maintenance and new services. The outcome depends on how quickly people are reskilled and how the gains are shared.", "N"));
        lLstAll.add(new GdQuestion(4, 2, "Is a cashless society desirable?",
                "Digital payments are fast, traceable and reduce the cost of handling cash and some corruption. But they exclude people without bank accounts, smartphones or connectivity, and raise privacy and cyber-fraud concerns. Cash may still be needed as a fallback.", "N"));
        lLstAll.add(new GdQuestion(5, 3, "Zero",
                "An open topic: zero as a number that made modern mathematics and computing possible, zero tolerance, zero waste, starting from zero as a fresh beginning. Pick one angle, explain it clearly and connect it to real examples.", "N"));
        lLstAll.add(new GdQuestion(6, 3, "The colour of success",
                "An open topic: success can mean money, happiness, recognition or service to others, and its 'colour' differs from person to person. Good points define success first and then show how values, effort and failure shape it.", "N"));

        List<GdQuestion> lLstQuestion = new ArrayList<>();
        // Same filter as for interview questions: list order is kept, and a categoryId with no
        // rows, such as 0, returns an empty list.
        for (GdQuestion lObjQuestion : lLstAll) {
            if (lObjQuestion.getCategoryId() == categoryId) {
                lLstQuestion.add(lObjQuestion);
            }
        }
        return lLstQuestion;
    }

    /**
     * Four tips categories with ids 1 to 4, one more than the interview and GD category lists.
     */
    public List<IqaTipsCategoryMst> addTipsCategories() {
        List<IqaTipsCategoryMst> lLstCategory = new ArrayList<>();
        // Category images here use the tips_ prefix, while the tip rows below use tip_; they point
        // to different files.
        lLstCategory.add(new IqaTipsCategoryMst(1, "Body Language", "images/tips_body.png"));
        lLstCategory.add(new IqaTipsCategoryMst(2, "Dressing", "images/tips_dressing.png"));
        lLstCategory.add(new IqaTipsCategoryMst(3, "Resume Tips", "images/tips_resume.png"));
        lLstCategory.add(new IqaTipsCategoryMst(4, "Group Discussion", "images/tips_gd.png"));
        return lLstCategory;
    }

    /**
     * Returns only the tips of the given tips category. Tip ids run from 1 to 9 without gaps.
     */
    public List<IqaTipsTopicMpg> addInterviewTipsTopic(int tipId) {
        List<IqaTipsTopicMpg> lLstAll = new ArrayList<>();
        // The second-argument values split the nine tips 2, 2, 3 and 2 across the values 1 to 4.
        lLstAll.add(new IqaTipsTopicMpg(1, 1, "Keep eye contact",
                "Look at the interviewer while you listen and while you answer. With a panel, look mainly at the person who asked and glance at the others. Steady, natural eye contact shows confidence and honesty.", lStrAsset + "images/tip_body.png", "N"));
        lLstAll.add(new IqaTipsTopicMpg(2, 1, "Sit upright and keep your hands calm",
                "Sit straight, leaning slightly forward to show interest. Keep your hands relaxed on the table or your lap and avoid crossing your arms, tapping or touching your face.", lStrAsset + "images/tip_body.png", "N"));
        lLstAll.add(new IqaTipsTopicMpg(3, 2, "Dress one level up",
                "Find out the company's dress code and dress slightly more formally than its employees do every day. Neat, well-fitting, ironed clothes in plain colours are always safe.", lStrAsset + "images/tip_dressing.png", "N"));
        lLstAll.add(new IqaTipsTopicMpg(4, 2, "Mind the grooming details",
                "Clean shoes, tidy hair, trimmed nails and little or no perfume. Keep accessories simple so that the interviewer remembers your answers, not your outfit.", lStrAsset + "images/tip_dressing.png", "N"));
        lLstAll.add(new IqaTipsTopicMpg(5, 3, "Keep it short",
                "A fresher's resume should fit on one page and an experienced one on two. Use a clean layout, one readable font and clear headings, and put the most relevant information first.", lStrAsset + "images/tip_resume.png", "N"));
        lLstAll.add(new IqaTipsTopicMpg(6, 3, "Show results with numbers",
                "Write achievements rather than duties, and quantify them: 'cut report time by 40%' says more than 'worked on reports'. Start each point with an action verb.", lStrAsset + "images/tip_resume.png", "N"));
        lLstAll.add(new IqaTipsTopicMpg(7, 3, "Tailor it to each job",
                "Read the job description and bring the matching skills and projects to the top, using the same keywords. Check spelling and contact details before sending.", lStrAsset + "images/tip_resume.png", "N"));
        lLstAll.add(new IqaTipsTopicMpg(8, 4, "Start or summarise",
                "Opening the discussion or summing it up at the end gets you noticed, but only do it if you have a clear point. A good summary covers both sides fairly.", lStrAsset + "images/tip_gd.png", "N"));
        lLstAll.add(new IqaTipsTopicMpg(9, 4, "Listen and build on others",
                "Evaluators look for teamwork, not only for speaking time. Refer to what others said, agree or disagree politely with reasons, and never interrupt or shout.", lStrAsset + "images/tip_gd.png", "N"));

        List<IqaTipsTopicMpg> lLstTopic = new ArrayList<>();
        for (IqaTipsTopicMpg lObjTopic : lLstAll) {
            // Keeps, in list order, the rows whose getTipId equals the argument; an argument with
            // no rows, such as 0, gives an empty list rather than null.
            if (lObjTopic.getTipId() == tipId) {
                lLstTopic.add(lObjTopic);
            }
        }
        return lLstTopic;
    }
}
