package id.my.match.dataku;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.d.a.a.a_2;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import id.my.match.dataku.utility.network.DataRequest;

/**
 * Opened when the server asks for a login and nobody is signed in. A signed-in account sends its
 * token to the server and opens MainActivity.
 */
public class SignGoogle extends AppCompatActivity {
    static final int SIGN_IN_REQUEST = 9001;
    GoogleSignInClient signInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_google);
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        signInClient = GoogleSignIn.getClient(this, options);
        findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(signInClient.getSignInIntent(), SIGN_IN_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_IN_REQUEST) {
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                new DataRequest().sendOauthToken(this, account.getIdToken());
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } catch (ApiException e) {
                // A cancelled sign-in stays on this screen.
                a_2.a(this, "Login Dibatalkan", Toast.LENGTH_SHORT, a_2.c_4, false).show();
            }
        }
    }
}
