/*
 * Builds the onboarding topic picker. It reads the cached topics JSON from preferences, parses it,
 * and inflates one titled chip group per subtopic, with one chip for each topic item. A stored
 * custom topic list preselects the matching chips and relabels the continue button as an update
 * button, unless the stored value is the reset marker. Selected items are kept in the view model's
 * selectedTopics list, and each change made here is posted through selectedTopicsData. Back, reset
 * and continue clicks and chip check changes are handled by separate listener classes that receive
 * this fragment.
 */
package com.ellevo.urdu.ui.fragments.onBoarding.topics

import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.science.news.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textview.MaterialTextView
import com.ellevo.urdu.helper.models.retrofits.language.CustomTopicList
import com.ellevo.urdu.helper.models.retrofits.language.TopicItem
import com.ellevo.urdu.helper.models.retrofits.language.Subtopic
import com.ellevo.urdu.helper.models.retrofits.language.Topics
import com.ellevo.urdu.helper.extensions.logError
import com.ellevo.urdu.ui.fragments.base.BaseFragment
import databinding.FragmentTopicsBinding
import state.AppState

class FragmentTopics: BaseFragment<FragmentTopicsBinding>(R.layout.fragment_topics) {

    /**
     * Assigned only when the topics JSON parses. Calling populateChips before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topics: Topics
    /**
     * Stays null when the stored value is the reset marker or cannot be parsed, so no chip is
     * preselected.
     */
    var savedTopics : CustomTopicList? = null
    val navArgs by navArgs<TopicsArgs>()
    /**
     * The view model is scoped to this fragment, so the selection survives view recreation but not
     * the fragment itself.
     */
    val viewModel: TopicsViewModel by viewModels()

    companion object {
        const val DEFAULT_FLAG : Int = 0
    }

    override fun onViewCreated(view: View) {

        viewModel.selectedTopicsData.observe(viewLifecycleOwner) {
            // Each posted list re-evaluates the button. For example, preselecting two saved items
            // posts sizes 1 and 2, which leaves continue enabled.
            binding.continueButton.isEnabled = it.isNotEmpty()
        }
        // For type 1, back clears AppState.current and isRunning and closes the whole task instead
        // of navigating back. The callback is tied to this view's lifecycle, so it goes with the view.
        if (navArgs.type == 1){
            activity?.let {
                it.onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                    object : OnBackPressedCallback(true){
                        override fun handleOnBackPressed() {
                            AppState.cachedValue = null
                            AppState.sessionStarted = false
                            activity?.finishAndRemoveTask()
                        }
                    })
            }
        }

        // Only type 0 shows the back button; type 1 and any other value hide it.
        if (navArgs.type == DEFAULT_FLAG) {
            binding.backButton.visibility = View.VISIBLE
        } else {
            binding.backButton.visibility = View.GONE
        }

        // The saved selection is ignored after a reset
        val resetStatus = diComponent.preferences.customTopicsJson
        // This goes on for any value other than exactly "reset", including null.
        if (resetStatus == null || resetStatus != "reset") {

            val customTopicsJson = diComponent.preferences.customTopicsJson
            savedTopics = diComponent.jsonConverter.toCustomTopicList(customTopicsJson)
            if (savedTopics != null && savedTopics!!.topicList != null) {
                binding.descriptionText.visibility = View.GONE
                binding.continueButton.text = requireContext().resources.getString(R.string.update_topics)
            }
        }

        val topicsJSON = diComponent.preferences.topicsJson
        // On a null or empty value, topics stays uninitialized and no chips are built, but the
        // three button listeners below are still attached.
        if (topicsJSON.isNullOrEmpty()){
            logError(requireContext(),"fetchTopics", "topicsJSON",
                "Conversion Failed : Null")
            context?.let {
                Toast.makeText(it, it.getString(R.string.something_went_wrong_try_again_later), Toast.LENGTH_LONG).show() } }
        else{
            val parsedTopics = diComponent.jsonConverter.toTopics(topicsJSON)
            if (parsedTopics == null) {
                logError(requireContext(), "fetchTopics", "tempLanguageJSON",
                    "Conversion Failed : Null")
                context?.let {
                    Toast.makeText(it, it.getString(R.string.something_went_wrong_try_again_later), Toast.LENGTH_LONG).show()
                    }
                }
            else {
                topics = parsedTopics
                populateChips(false)
            }
        }

        // Each button shares one listener class, told apart by the codes 0, 1 and 2.
        binding.backButton.setOnClickListener(TopicClickListener(this,0))
        binding.resetButton.setOnClickListener(TopicClickListener(this, 1))
        binding.continueButton.setOnClickListener(TopicClickListener(this, 2))

    }

    // With reset set, saved topics are not preselected and the current selection is cleared
    fun populateChips(reset: Boolean){

        // The container is emptied so that a second call, such as after a reset, does not stack
        // duplicate groups.
        binding.topicsContainer.removeAllViews()
        for (subtopic: Subtopic in topics.subtopics){
            val customChipGroup =
                layoutInflater.inflate(R.layout.view_chip_group_topics, null, false)
            // This tracks which lookup failed. It starts as the chip group's id and switches to
            // the title's id once the group is found, so the exception names the first missing
            // view.
            var missingId = R.id.cg_View_Chip_Group_Topics
            val chipGroup = ViewBindings.findChildViewById<ChipGroup>(customChipGroup, R.id.cg_View_Chip_Group_Topics)
            if (chipGroup != null) {
                missingId = R.id.mtv_title_View_Chip_Group_Topics
                val title = ViewBindings.findChildViewById<MaterialTextView>(customChipGroup,
                    R.id.mtv_title_View_Chip_Group_Topics)
                if (title != null) {
                    val layout = customChipGroup as ConstraintLayout
                    // A subtopic with no items never gets its title set, but its empty group is
                    // still added.
                    for (item: TopicItem in subtopic.items){

                        val chipView = layoutInflater.inflate(R.layout.view_chip_topic, null, false)
                            ?: throw NullPointerException("rootView")
                        val chip = chipView as Chip

                        chip.text  = item.title
                        // Matching relies on TopicItem equality. A copy of the list is posted so
                        // observers receive a new list.
                        if (savedTopics?.topicList?.contains(item) == true && !reset){
                            viewModel.selectedTopics.add(item)
                            viewModel.selectedTopicsData.setValue(viewModel.selectedTopics.toMutableList())
                            // The chip is checked before its listener is attached below, so
                            // preselection does not fire TopicCheckedChangeListener.
                            chip.isChecked = true
                        } else if (reset) {
                            viewModel.selectedTopics.clear()
                            viewModel.selectedTopicsData.setValue(viewModel.selectedTopics.toMutableList())
                        }

                        chip.setOnCheckedChangeListener(TopicCheckedChangeListener(this, item))
                        title.text = subtopic.title
                        chipGroup.addView(chip)

                    }
                    binding.topicsContainer.addView(layout)
                    // A group built successfully skips the exception that follows.
                    continue
                }
            }
            // This is reached only when one of the two required views is absent from the inflated
            // layout.
            val resourceName = customChipGroup.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

}
