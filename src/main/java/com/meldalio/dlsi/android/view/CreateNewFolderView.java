/*
 * Activity screen for naming a new folder, wired to a CreateNewFolderPresenter. onCreate sets the
 * layout, builds the presenter from the intent, and calls setupActionBar to replace the custom bar
 * with one whose header image closes the screen. It then binds the name input, the create button
 * and the initially invisible error text. The create button trims the input, validates it through
 * the presenter, stores it in presenter.model.note and calls createFolder. Each edit goes to the
 * presenter's FolderNameWatcher, and showError puts the field into its error state and shows a
 * message.
 */
package com.meldalio.dlsi.android.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldalio.dlsi.android.presenter.CreateNewFolderPresenter;
import com.meldalio.edittexts.StatefulEditText;
import com.meldalio.fonts.CustomFont;

public class CreateNewFolderView extends ActionBarMediencenterView {
    public StatefulEditText folderNameInput;
    public TextView errorText;
    CreateNewFolderPresenter presenter;
    private Button createButton;
    private ImageView headerImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130903082);

        this.presenter = new CreateNewFolderPresenter(this, this.getIntent());

        // Must run before the header click listener is set below, because headerImage is assigned
        // only inside setupActionBar.
        this.setupActionBar();

        this.headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is closed through the presenter's view reference.
                presenter.view.finish();
            }
        });

        this.folderNameInput = (StatefulEditText) this
                .findViewById(2131624070);
        this.typefaceLoader.applyTypeface(this.folderNameInput,
                CustomFont.TELE_GROTESK.code);
        this.createButton = (Button) this.findViewById(2131624071);
        this.typefaceLoader.applyTypeface(this.createButton, CustomFont.TELE_GROTESK.code);
        this.createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateNewFolderPresenter presenter = CreateNewFolderView.this.presenter;
                // Trimming means surrounding spaces are not validated or stored, so "  docs  "
                // becomes "docs".
                String folderName = CreateNewFolderView.this.folderNameInput.getText()
                        .toString().trim();
                boolean valid = presenter.validateFolderName(folderName);
                if (valid) {
                    // The name is stored only after it passes validation, so createFolder always
                    // sees the checked value.
                    presenter.model.note = folderName;
                }

                if (valid) {
                    CreateNewFolderView.this.presenter.createFolder();
                }

            }
        });

        this.errorText = (TextView) this.findViewById(2131624038);
        // 4 is View.INVISIBLE: the error line keeps its layout space while hidden, so showing it
        // later does not shift the form.
        this.errorText.setVisibility(4);

        final StatefulEditText textView = this.folderNameInput;
        final CreateNewFolderPresenter textWatcher = this.presenter;
        textView.addTextChangedListener(new CreateNewFolderPresenter.FolderNameWatcher(textWatcher));
    }

    @Override
    protected final void setupActionBar() {
        super.setupActionBar();
        // Replaces the custom bar view installed in ActionBarMediencenterView.onCreate with this
        // screen's own bar.
        View customActionBarView = LayoutInflater.from(this)
                .inflate(2130903069, null);
        this.headerImage = (ImageView) customActionBarView
                .findViewById(2131624032);
        this.getSupportActionBar().setCustomView(customActionBarView);
        String actionBarTitle = this.getString(2131099682);
        // Has to follow setCustomView, because setTitleText looks up the title view inside the
        // current custom view.
        this.setTitleText(actionBarTitle);
    }

    public final void showError(int errorTextMessageResourceId) {
        // error is set before refreshDrawableState so the field redraws in its error state.
        this.folderNameInput.error = true;
        this.folderNameInput.refreshDrawableState();
        String errorText = this.getString(errorTextMessageResourceId);
        this.errorText.setText(errorText);
        this.errorText.setVisibility(View.VISIBLE);
    }

}
