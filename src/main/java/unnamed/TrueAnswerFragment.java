/*
 * Shows the screen after a correct answer: setupViews fills in a random message and emoji, the
 * question's full answer and a reward or last-question line, then routes both buttons to onClick.
 * Continue moves to the next question only when the network is available; the other button opens a
 * market search.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.attsolution.twopicturesoneword.MyApplication;
import com.attsolution.twopicturesoneword.R;
import com.attsolution.twopicturesoneword.view.activity.PlayActivity;

import java.util.Random;

public class TrueAnswerFragment extends BaseFragment implements OnClickListener{

	public static final String[] messages = {
		"THƯỜNG THÔI!",
		"HÊN THÔI!",
		"GIỎI PHẾT NA!",
		"HÊN THÔI MÁ!",
		"GIỎI PHẾT NHỜ!",
		"ĂN MAY CHỨ GÌ!",
		"DỄ ỢT ẤY NHỈ!",
		"AHIHI!",
		"NGON!",
	};
	
	public static final int[] emojiImages = {
		R.drawable.emoji_1, 
		R.drawable.emoji_2,
		R.drawable.emoji_3,
		R.drawable.emoji_4, 
		R.drawable.emoji_5,
	};
	
	@Override
	public int getLayoutResId() {
		return R.layout.fragment_true_answer;
	}
	

	@Override
	public void setupViews() {		
		// Get current question
		Question question = GameManager.getInstance().getCurrentQuestion();
		// Without a current question, nothing is filled in and no button listeners are set.
		if (question == null) {
			Logger.error("Question is null! Cannot load TrueAnswer screen!");
			return;
		}
		
		// Get manager to check if we are out of question
		GameManager manager = GameManager.getInstance();
		
		Random random = new Random();
		
		// Randomly set a message
		TextView message = Y.findViewById(R.id.tv_message);
		// nextInt(length) returns 0 to length-1, e.g. 0..8 for the nine messages, so the index
		// always stays inside the array.
		message.setText(messages[random.nextInt(messages.length)]);
		
		// Randomly set an emoji
		ImageView emojiImageView = Y.findViewById(R.id.iv_image);
		emojiImageView.setImageResource(emojiImages[random.nextInt(emojiImages.length)]);
				
		// Set full answer
		TextView fullAnswerTextView = Y.findViewById(R.id.tv_full_answer);
		fullAnswerTextView.setText(question.getFullAnswer());
		
		
		TextView tvAddCoins = Y.findViewById(R.id.tv_add_coins);
		if (!manager.isLastQuestion()) {
			tvAddCoins.setText("Bạn được +15 RUBY");
		} else {
			tvAddCoins.setText(a(R.string.last_qs_message));
		}
			
		// Add listeners for btns
		Y.findViewById(R.id.btn_other_games).setOnClickListener(this);
		Y.findViewById(R.id.btn_continue).setOnClickListener(this);
		
		// On the last question the answered flag is left unchanged and a long toast shows instead.
		if (manager.isLastQuestion()) {
			showLastQuestionMessage();
		} else {
			manager.setAnswered(true);
		}
	}


	public final void openMarket() {
		try {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse("market://search?q=pub:Sample+Games"));
			a(marketIntent);
		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(MyApplication.getInstance(), " unable to find market app", Toast.LENGTH_SHORT).show();
		}		
	}
	
	public final void showQuestion() {
		PlayActivity playActivity = (PlayActivity) l();
		// Returning early avoids calling showQuestionFragment when no activity is attached.
		if (playActivity == null)  {
			Logger.error("Cannot show QuestionFragment: playActivity is null");
			return;
		}
		
		playActivity.showQuestionFragment();
	}
	
	
	public final void showLastQuestionMessage() {
		Toast.makeText(l(),
			   a(R.string.last_question_message), 
			   Toast.LENGTH_LONG)
			.show();		
	}

	@Override
	public void onClick(View v) {
		// Every click is logged, including a continue click later rejected for missing network.
		Analytics.getInstance().logClick();
		
		switch (v.getId()) {
			case R.id.btn_continue:
				// Check if internet has any problem
				boolean hasInternet = MyApplication.getInstance().isNetworkAvailable();
				// Without network the screen stays, so the player can press continue again.
				if (!hasInternet) {
					Toast.makeText(MyApplication.getInstance(), a(R.string.no_internet_message_2), Toast.LENGTH_LONG).show();
					return;
				}
				
				// Show the next question
				showQuestion();
				break;
				
			case R.id.btn_other_games:
				openMarket();
				break;
		}
	}
}
