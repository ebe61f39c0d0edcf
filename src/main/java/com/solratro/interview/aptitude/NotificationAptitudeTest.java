/*
 * Picks a random question topic and difficulty, then opens CollectionDemoActivity with them as if
 * a notification had been tapped. onCreate sets the aptitude layout and draws a topic number from
 * 1 to 64. A switch maps that number to a topic key string. It then draws a difficulty from 1 to 3
 * and maps it to EASY, MEDIUM or HARD. Both strings go out only as Intent extras, next to a
 * "fromNotification" marker, and the activity keeps no fields of its own.
 */
package com.solratro.interview.aptitude;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solratro.interview.R;

import java.util.Random;

public class NotificationAptitudeTest extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_section_aptitude);
		
		Random r = new Random();
		// nextInt(64) returns 0 to 63, so Category is 1 to 64. Each of those values has a case
		// below, so category is never left empty.
		int Category = r.nextInt(64) + 1;
		   String category="";
		   
		   // The cases fall into three groups by prefix: 1 to 28 give MATHS_ keys, 29 to 46 give
		   // LR_ keys and 47 to 64 give VB_ keys. For example, nextInt returning 28 makes Category
		   // 29, which selects "LR_NUMBERSERIES". To add a topic, raise the nextInt bound and add
		   // a case; a case above the bound would never be drawn.
		   switch(Category)
			{
				case 1:
					category="MATHS_HCFLCM";
					break;
				case 2:
					category="MATHS_PROBLEMSONTRAINS";
					break;
				case 3:
					category="MATHS_TIMEANDWORK";
					break;
				case 4:
					category="MATHS_PROFITANDLOSS";
					break;
				case 5:
					category="MATHS_PROBLEMSONAGES";
					break;
				case 6:
					category="MATHS_AVERAGES";
					break;
				case 7:
					category="MATHS_PERMANDNCOMB";
					break;
				case 8:
					category="MATHS_ALLIGATIONMIXTURE";
					break;
				case 9:
					category="MATHS_STOCKSSHARES";
					break;
				case 10:
					category="MATHS_BANKERSDISC";
					break;
				case 11:
					category="MATHS_TIMEANDDISTANCE";
					break;
				case 12:
					category="MATHS_SIMPLEINTEREST";
					break;
				case 13:
					category="MATHS_COMPOUNDINTEREST";
					break;
				case 14:
					category="MATHS_PARTNERSHIP";
					break;
				case 15:
					category="MATHS_CALENDAR";
					break;
				case 16:
					category="MATHS_AREA";
					break;
				case 17:
					category="MATHS_NUMBERS";
					break;
				case 18:
					category="MATHS_PIPESANDCISTERNS";
					break;
				case 19:
					category="MATHS_LOGARITHM";
					break;
				case 20:
					category="MATHS_PROBABILITY";
					break;
				case 21:
					category="MATHS_HEIGHTANDDISTANCE";
					break;
				case 22:
					category="MATHS_PERCENTAGE";
					break;
				case 23:
					category="MATHS_CLOCK";
					break;
				case 24:
					category="MATHS_VOLUMEANDSURFACE";
					break;
				case 25:
					category="MATHS_RATIOANDPROPORTION";
					break;
				case 26:
					category="MATHS_BOATSANDSTREAMS";
					break;
				case 27:
					category="MATHS_RACESANDGAMES";
					break;
				case 28:
					category="MATHS_TRUEDISCOUNT";
					break;
				case 29:
					category="LR_NUMBERSERIES";
					break;
				case 30:
					category="LR_ESSENTIALPART";
					break;
				case 31:
					category="LR_LOGICALPROBLEMS";
					break;
				case 32:
					category="LR_ASSUMPTIONS";
					break;
				case 33:
					category="LR_THEMEDETECTION";
					break;
				case 34:
					category="LR_DEDUCTION";
					break;
				case 35:
					category="LR_SYMBOLS";
					break;
				case 36:
					category="LR_ANALOGIES";
					break;
				case 37:
					category="LR_JUDGEMENTS";
					break;
				case 38:
					category="LR_LOGICGAMES";
					break;
				case 39:
					category="LR_COURSEOFACTION";
					break;
				case 40:
					category="LR_CAUSEANDEFFECT";
					break;
				case 41:
					category="LR_CLASSIFICATION";
					break;
				case 42:
					category="LR_LANGUAGE";
					break;
				case 43:
					category="LR_VERBALREASONING";
					break;
				case 44:
					category="LR_ARGUMENTS";
					break;
				case 45:
					category="LR_CONCLUSIONS";
					break;
				case 46:
					category="LR_STATEMENTARGUMENTS";
					break;
				case 47:
					category="VB_SPOTERRORS";
					break;
				case 48:
					category="VB_SELECTWORDS";
					break;
				case 49:
					category="VB_ORDERWORDS";
					break;
				case 50:
					category="VB_COMPLETESTATEMENT";
					break;
				case 51:
					category="VB_CLOSETTEST";
					break;
				case 52:
					category="VB_IDIOMSPHRASES";
					break;
				case 53:
					category="VB_ANALOGIES";
					break;
				case 54:
					category="VB_SYNONYMS";
					break;
				case 55:
					category="VB_SPELLINGS";
					break;
				case 56:
					category="VB_SENTENCECORRECTION";
					break;
				case 57:
					category="VB_ORDERSENTENCE";
					break;
				case 58:
					category="VB_COMPREHENSION";
					break;
				case 59:
					category="VB_VOICE";
					break;
				case 60:
					category="VB_ANTONYMS";
					break;
				case 61:
					category="VB_SENTENCEFORMATION";
					break;
				case 62:
					category="VB_SENTENCEIMPROVEMENT";
					break;
				case 63:
					category="VB_PARAFORMATION";
					break;
				case 64:
					category="VB_SUBSTITUTE";
					break;
			}
		  
		    String difficulty = "";
		    // nextInt(3) + 1 gives 1 to 3, so each value has its own case. The default branch is
		    // not reached with this bound, but it would keep difficulty at EASY if the bound were
		    // raised.
		    Random r2 = new Random();
			int DifficultyLevel = r2.nextInt(3) + 1;
			switch(DifficultyLevel)
			{
			case 1:
				difficulty="EASY";
			    break;
			case 2:
			    difficulty="MEDIUM";
			    break;
			case 3:
		        difficulty="HARD";
		        break;
			default:
				difficulty="EASY";
				break;
			}		
			
			   // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
			   // CollectionDemoActivity in the task instead of stacking another copy on top. The
			   // extra keys "fromNotification", "category" and "difficulty" must match the names
			   // the receiving activity reads.
			   Intent i = new Intent(getApplicationContext(),
						CollectionDemoActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("fromNotification","Y");
				i.putExtra("category",category);
				i.putExtra("difficulty",difficulty);
				startActivity(i);
				
	}
}
