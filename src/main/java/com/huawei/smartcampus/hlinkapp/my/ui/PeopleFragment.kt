/*
 * Shows the current person's info screen by data-binding its layout to a Koin-supplied
 * PeopleInfoViewModel. Tapping the top bar's navigation icon goes back to the My screen.
 */
package com.huawei.smartcampus.hlinkapp.my.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentPeopleBinding
import com.huawei.smartcampus.hlinkapp.my.viewModel.PeopleInfoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PeopleFragment : Fragment() {

    private val viewModel: PeopleInfoViewModel by viewModel()
    /**
     * Set in onCreateView. onViewCreated runs after it, so it can use the binding, but reading it
     * earlier throws.
     */
    private lateinit var binding: FragmentPeopleBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_people, container, false)
        binding.peopleInfo = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not refresh the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.personInfoTopBar.setNavigationOnClickListener {
            findNavController().navigate(PeopleFragmentDirections.actionPeopleFragmentToMyFragment())
        }
    }
}
